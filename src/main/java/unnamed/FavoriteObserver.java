package unnamed;

import androidx.lifecycle.LiveData;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/** Saves the page as a speed-dial favourite unless the lookup finds it saved already. */
public class FavoriteObserver extends BookmarkObserver {
    public FavoriteObserver(WebBrowserActivity activity, String url, String title, LiveData<DownloadEntry> lookup) {
        super(activity, url, title, lookup, 0, 5);
    }
}
