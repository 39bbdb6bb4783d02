package unnamed;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Takes each iframe URL the link finder posts and has the finder fetch that document, so media
 * inside the frame is found for the current tab's page.
 */
public class IframeUrlObserver implements Observer<String> {
    public final WebBrowserActivity activity;

    public IframeUrlObserver(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String url) {
        AppWebView tab = activity.currentWebView;
        if (url != null && tab != null) {
            activity.mediaLinkFinder.fetchUrl(tab.currentUrl, tab.title, url);
        }
    }
}
