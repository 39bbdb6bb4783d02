/*
 * Saves the night mode checkbox's state into the stored settings through
 * SettingsActivity.getSettings each time the box changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Stores the night mode setting whenever its box changes.
 */
public class NightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public NightModeCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new state is written on every toggle, so the stored value follows the box with no
        // separate save step.
        SettingsActivity.getSettings(this.activity).setNightModeEnabled(isChecked);
    }
}
