package unnamed;

import android.webkit.WebView;

/**
 * What a tab (AppWebView) asks of the activity that shows it.
 */
public interface WebController {
    void clear();

    void showHomeScreen();

    void onTabsChanged();

    boolean isAdBlocked(String url);

    void showActionBar();

    void hideActionBar();

    void showActionSnackbar(int messageRes, SnackbarAction action);

    void requestLinkUrl();

    void showLinkOptions(String linkUrl);

    void onProgressChanged(int progress);

    void onOpenStartPage(WebView webView);

    void onPageVisited(String title, String url);

    void onUrlChanged(String url, boolean updateDisplay);

    void onWebViewReady();

    void onPageLoaded();

    boolean isPrivateMode();
}
