/*
 * A settings-screen click handler that delegates to SettingsActivity.clearCookies; it keeps the
 * activity passed to the constructor and no other state.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Deletes cookies and web storage.
 */
public class ClearDataClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ClearDataClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearCookies();
    }
}
