package unnamed;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.download.DownloadsActivity;

import java.util.List;

/**
 * The first non-empty list of downloads marks them for resuming; they are resumed at once when
 * the download service is already bound, otherwise when it connects.
 */
public class DownloadsObserver implements Observer<List<DownloadItem>> {
    public final DownloadsActivity activity;

    public DownloadsObserver(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<DownloadItem> items) {
        if (items != null && !items.isEmpty() && !activity.resumePending) {
            activity.resumePending = true;
            if (activity.isDownloadServiceBound()) {
                DownloadsActivity.tryResumingFor(activity);
            }
        }
    }
}
