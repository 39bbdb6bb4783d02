/*
 * A browser click handler that sets the activity's urlBar text to empty; urlBar must already be
 * assigned when the click arrives.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * Empties the address bar.
 */
public class ClearUrlClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;

    public ClearUrlClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.urlBar.setText("");
    }
}
