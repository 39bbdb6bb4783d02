/*
 * Handles a pick in a list dialog. It stores the chosen option through the settings
 * PreferenceStore's setUserAgentChoice and sets the activity's label to the matching string
 * resource.
 */
package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.SettingsActivity;

public class UserAgentChoiceListener implements DialogInterface.OnClickListener {
    public final UserAgentListClickListener host;

    public UserAgentChoiceListener(UserAgentListClickListener userAgentListClickListener) {
        this.host = userAgentListClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        PreferenceStore preferenceStore = SettingsActivity.getSettings(this.host.activity);
        // Dialog item positions start at 0 but stored choices start at 1, so the first item (i =
        // 0) is saved as 1.
        int i2 = i + 1;
        preferenceStore.setUserAgentChoice(i2);
        // Choices 1 to 4 each set a different string. Choice 4 also opens the activity's user
        // agent dialog. Any other value is saved but leaves the label unchanged.
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 == 4) {
                        SettingsActivity.getDisplayModeLabel(this.host.activity).setText(this.host.activity.getResources().getString(2131755428));
                        this.host.activity.showUserAgentDialog();
                    }
                } else {
                    SettingsActivity.getDisplayModeLabel(this.host.activity).setText(this.host.activity.getResources().getString(2131755431));
                }
            } else {
                SettingsActivity.getDisplayModeLabel(this.host.activity).setText(this.host.activity.getResources().getString(2131755430));
            }
        } else {
            SettingsActivity.getDisplayModeLabel(this.host.activity).setText(this.host.activity.getResources().getString(2131755429));
        }
    }
}
