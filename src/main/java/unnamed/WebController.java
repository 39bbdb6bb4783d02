/*
 * Each default below forwards one UIController call, with its arguments and any return value
 * unchanged, to one of this interface's own methods. An implementation therefore supplies the
 * browser-named methods and gets the UIController side for free. Overriding a default in an
 * implementation cuts its link to the browser-named method.
 */
package unnamed;

import android.webkit.WebView;

/**
 * The browser's side of UIController: the same requests under the browser's names, which the
 * tab's names are handed on to.
 */
public interface WebController extends UIController {
    void showHomeScreen();

    void onTabsChanged();

    void showActionSnackbar(int messageRes, SnackbarAction action);

    void requestLinkUrl();

    /**
     * No default below calls this method, so it is reached only by direct calls.
     */
    void showLinkOptions(String linkUrl);

    void onProgressChanged(int progress);

    void onOpenStartPage(WebView webView);

    void onPageVisited(String title, String url);

    void onUrlChanged(String url, boolean updateDisplay);

    void onWebViewReady();

    boolean isPrivateMode();

    @Override
    default void loadHomePage() {
        showHomeScreen();
    }

    @Override
    default void openPage(WebView webView) {
        onOpenStartPage(webView);
    }

    @Override
    default void onLongPress() {
        requestLinkUrl();
    }

    @Override
    default boolean isIncognitoMode() {
        return isPrivateMode();
    }

    @Override
    default void updateHistory(String title, String url) {
        onPageVisited(title, url);
    }

    @Override
    default void updateUrl(String url, boolean updateDisplay) {
        onUrlChanged(url, updateDisplay);
    }

    @Override
    default void updateTabs() {
        onTabsChanged();
    }

    @Override
    default void updateProgress(int progress) {
        onProgressChanged(progress);
    }

    /**
     * A display refresh is reported to the implementation as onWebViewReady.
     */
    @Override
    default void refreshDisplay() {
        onWebViewReady();
    }

    @Override
    default void showSslWarning(int messageRes, SslWarningListener listener) {
        // The SSL listener is passed where a SnackbarAction is expected, so SslWarningListener
        // must be assignable to SnackbarAction.
        showActionSnackbar(messageRes, listener);
    }
}
