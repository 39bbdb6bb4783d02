/*
 * Dialog button handler that delivers the WebView's pending resend message, so the page's form
 * data is posted again.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Sends the form data again. The WebView waits for this message.
 */
public class ResendListener implements DialogInterface.OnClickListener {
    public final AppWebView.AppWebViewClient client;
    public final Message resend;

    public ResendListener(AppWebView.AppWebViewClient client, Message resend) {
        this.client = client;
        this.resend = resend;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked button is not checked, so any dialog button given this listener resends.
        resend.sendToTarget();
    }
}
