/*
 * Switch listener on the settings screen. Each time the switch is toggled, it stores the new
 * checked state as the notifications-enabled setting through SettingsActivity's settings.
 */
package unnamed;

import android.widget.CompoundButton;

import com.video.downloader.allvideodownloader.SettingsActivity;

public class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.getSettings(activity).setNotificationsEnabled(isChecked);
    }
}
