/*
 * Acts on the choice made in a tab's options dialog, using the tab position fixed when the
 * listener was made.
 */
package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The tab options list: item 0 shows the tab, item 1 closes it.
 */
public class TabOptionListener implements DialogInterface.OnClickListener {
    public final WebBrowserActivity activity;
    public final int position;

    public TabOptionListener(WebBrowserActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 shows the tab. Every other index deletes it, not just 1.
        if (which == 0) {
            // Takes the WebView at this position in the activity's tab list, then switches the
            // screen to the browser view.
            WebBrowserActivity.callShowTab(activity, WebBrowserActivity.getWebViews(activity).get(position));
            activity.showBrowserView();
        } else {
            WebBrowserActivity.callDeleteTab(activity, position);
        }
    }
}
