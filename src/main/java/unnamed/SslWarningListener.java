package unnamed;

import android.view.View;
import android.webkit.SslErrorHandler;

import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Answers the SSL warning snackbar: the action loads the page anyway, dismissing cancels it.
 */
public class SslWarningListener extends SnackbarAction {
    public final SslErrorHandler handler;

    public SslWarningListener(AppWebView.AppWebViewClient client, SslErrorHandler handler) {
        super(client);
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.proceed();
    }

    @Override
    public void onDismiss() {
        handler.cancel();
    }
}
