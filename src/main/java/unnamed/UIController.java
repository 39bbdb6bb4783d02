package unnamed;

import android.webkit.WebView;

/**
 * What a tab (AppWebView) asks of the activity that shows it. WebController, which the browser
 * implements, answers each call under its own names.
 */
public interface UIController {
    void clear();

    void loadHomePage();

    void openPage(WebView webView);

    void onLongPress();

    void showActionBar();

    void hideActionBar();

    boolean isAdBlocked(String url);

    boolean isIncognitoMode();

    void updateHistory(String title, String url);

    void updateUrl(String url, boolean updateDisplay);

    void updateTabs();

    void updateProgress(int progress);

    void refreshDisplay();

    void onPageLoaded();

    void showSslWarning(int messageRes, SslWarningListener listener);
}
