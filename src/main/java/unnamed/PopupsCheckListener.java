/*
 * Saves the pop-up setting through SettingsActivity.getSettings each time its box is toggled.
 */
package unnamed;

import android.widget.CompoundButton;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Stores the pop-ups setting whenever its box changes.
 */
public class PopupsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public PopupsCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is stored as given, so a checked box means pop-ups are allowed.
        SettingsActivity.getSettings(this.activity).setPopupsEnabled(isChecked);
    }
}
