package unnamed;

import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Runs once a zoom change has settled: records the new scale and lets the next change be handled.
 */
public class ScaleChangeRunnable implements Runnable {
    public final AppWebView.AppWebViewClient client;
    public final float scale;

    public ScaleChangeRunnable(AppWebView.AppWebViewClient client, float scale) {
        this.client = client;
        this.scale = scale;
    }

    @Override
    public void run() {
        client.currentScale = scale;
        client.scaleChangePending = false;
    }
}
