/*
 * Ends the pending JsResult with cancel, which lets the page's waiting script continue; the which
 * argument is not checked, so any button this listener is set on cancels.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Cancels the page's JavaScript alert.
 */
public class JsAlertNegativeListener implements DialogInterface.OnClickListener {
    public final AppWebView.AppChromeClient client;
    public final JsResult result;

    public JsAlertNegativeListener(AppWebView.AppChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
