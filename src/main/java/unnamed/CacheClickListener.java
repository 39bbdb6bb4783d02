/*
 * A settings-screen click handler that delegates to SettingsActivity.clearCache; it holds only the
 * activity passed to its constructor.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Empties the web view cache.
 */
public class CacheClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public CacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearCache();
    }
}
