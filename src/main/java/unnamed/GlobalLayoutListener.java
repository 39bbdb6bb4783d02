package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Watches the browser container's visibility, kept in its tag, and resumes the current tab when
 * the container shows again; the code that hides it pauses the tabs.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WebBrowserActivity activity;
    public final View container;

    public GlobalLayoutListener(WebBrowserActivity activity, View container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        Integer visibility = container.getVisibility();
        if (!visibility.equals(container.getTag())) {
            container.setTag(visibility);
            AppWebView tab = WebBrowserActivity.getCurrentWebView(activity);
            if (visibility == View.VISIBLE && tab != null) {
                tab.onResume();
                tab.resumeTimers();
            }
        }
    }
}
