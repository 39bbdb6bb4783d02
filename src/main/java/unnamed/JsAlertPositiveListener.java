/*
 * Ends the pending JsResult with confirm, so the page's waiting script continues as if accepted;
 * the which argument is not checked, so any button this listener is set on confirms.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Confirms the page's JavaScript alert.
 */
public class JsAlertPositiveListener implements DialogInterface.OnClickListener {
    public final AppWebView.AppChromeClient client;
    public final JsResult result;

    public JsAlertPositiveListener(AppWebView.AppChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
