/*
 * Holds the settings activity and calls its showUserAgentDialog on every click. The listener keeps
 * no state of its own.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Opens the custom user agent dialog.
 */
public class UserAgentClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public UserAgentClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showUserAgentDialog();
    }
}
