/*
 * Posted browser task that forces the current tab's WebView to redraw.
 */
package unnamed;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Redraws the tab just shown once its WebView has been attached.
 */
public class ShowTabRunnable implements Runnable {
    public final WebBrowserActivity activity;

    public ShowTabRunnable(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppWebView tab = WebBrowserActivity.getCurrentWebView(activity);
        // Either the current tab or its inner WebView may be null when this runs; then nothing is
        // redrawn.
        if (tab != null && tab.getWebView() != null) {
            tab.getWebView().invalidate();
        }
    }
}
