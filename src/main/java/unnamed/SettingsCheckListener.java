/*
 * Checked-change listener that writes the switch state into the settings object returned by
 * SettingsActivity, enabling or disabling location on each toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import com.video.downloader.allvideodownloader.SettingsActivity;

public class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity settingsActivity;

    public SettingsCheckListener(SettingsActivity owner) {
        settingsActivity = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.getSettings(settingsActivity).setLocationEnabled(isChecked);
    }
}
