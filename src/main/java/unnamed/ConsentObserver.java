package unnamed;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * Takes each iframe URL the link finder posts and has the finder fetch that document, so media
 * inside the frame is found for the current tab's page.
 */
public class ConsentObserver implements Observer<String> {
    public final WebBrowserActivity activity;

    public ConsentObserver(WebBrowserActivity activity) {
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
