package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * Saves the page as a bookmark (or, for FavoriteObserver, a speed-dial favourite) unless the lookup finds it saved already; it stops observing after
 * the first answer.
 */
public class BookmarkObserver implements Observer<DownloadEntry> {
    public final WebBrowserActivity activity;
    public final String url;
    public final String title;
    public final LiveData<DownloadEntry> lookup;
    public final int iconId;
    public final int status;

    public BookmarkObserver(WebBrowserActivity activity, String url, String title, LiveData<DownloadEntry> lookup) {
        this(activity, url, title, lookup, 2131230962, 4);
    }

    BookmarkObserver(WebBrowserActivity activity, String url, String title, LiveData<DownloadEntry> lookup, int iconId, int status) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.lookup = lookup;
        this.iconId = iconId;
        this.status = status;
    }

    @Override
    public void onChanged(DownloadEntry entry) {
        lookup.removeObserver(this);
        if (entry == null) {
            // A history-table row keeps the label in url and the address in title.
            activity.activityViewModel.downloadsRepository.insert(new DownloadEntry(title, url, iconId, status));
        }
    }
}
