/*
 * Dialog button handler that answers the WebView's pending form-resubmission request by delivering
 * the message it was built with.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Leaves the form unsent. The WebView waits for this message.
 */
public class DontResendListener implements DialogInterface.OnClickListener {
    public final AppWebView.AppWebViewClient client;
    public final Message dontResend;

    public DontResendListener(AppWebView.AppWebViewClient client, Message dontResend) {
        this.client = client;
        this.dontResend = dontResend;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // sendToTarget delivers the message to the Handler named as its target, which is how the
        // WebView learns which button was chosen.
        dontResend.sendToTarget();
    }
}
