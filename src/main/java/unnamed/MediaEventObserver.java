package unnamed;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * Adds each media link a tab finds to the browser's pending downloads when it belongs to the
 * current tab's page. A page change needs nothing here: the list empties when the URL changes.
 */
public class MediaEventObserver implements Observer<MediaEvent> {
    public final WebBrowserActivity activity;

    public MediaEventObserver(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MediaEvent event) {
        if (event != null && event.type == MediaEvent.FOUND && activity.currentWebView != null
                && activity.currentWebView.currentUrl.equals(event.link.pageUrl)) {
            activity.pendingDownloads.add(event.link);
            activity.updateDownloadState();
        }
    }
}
