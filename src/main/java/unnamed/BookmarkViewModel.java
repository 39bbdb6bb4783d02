/*
 * Holds the LiveData that the browser's screens observe, reading downloads, history, bookmarks and
 * speed dials through DownloadsRepository and vault albums through VaultRepository. The
 * constructor sets up the download queries and a query-driven bookmark list. Speed dials and the
 * album are built lazily, so load() and loadItems() must run before getSpeedDials() or getItems()
 * return non-null. Writes go straight to the repositories.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.video.downloader.allvideodownloader.DownloadApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one view model: downloads, history, bookmarks and speed dials, vault albums, and the
 * small states that the browser's screens share. History rows carry contentType 0, bookmarks 4
 * and speed dials 5.
 */
public class BookmarkViewModel extends ViewModel {
    public final DownloadsRepository downloadsRepository;
    public final VaultRepository vaultRepository;

    public final MutableLiveData<Integer> tabCount = new MutableLiveData<>();
    /**
     * tabEvents refers to the same LiveData as tabCount, so a value set through either name
     * reaches observers of both.
     */
    public final MutableLiveData<Integer> tabEvents = tabCount;
    public final MutableLiveData<Boolean> fullScreenVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> storageGranted = new MutableLiveData<>();
    public final MutableLiveData<Long> timestampLiveData = new MutableLiveData<>();
    /**
     * The vault screen redraws its grid when this changes: the time its last service run completed.
     */
    public final LiveData<Long> stateLiveData = timestampLiveData;
    public final MutableLiveData<Long> videoLoader = new MutableLiveData<>();
    public final LiveData<String> connectionState = new ConnectionLiveData(DownloadApp.getAppContext());
    public final LiveData<List<DownloadItem>> downloads;
    private final LiveData<List<DownloadItem>> completed;
    private final LiveData<Long> count;

    public LiveData<List<DownloadEntry>> speedDials;
    private final MutableLiveData<String> bookmarkQuery = new MutableLiveData<>();
    private final LiveData<List<BookmarkItem>> bookmarks;
    public LiveData<AlbumSummary> album;

    public BookmarkViewModel(DownloadsRepository downloadsRepository, VaultRepository vaultRepository) {
        this.downloadsRepository = downloadsRepository;
        this.vaultRepository = vaultRepository;
        // These three queries are made once here and then shared. downloads holds every entry
        // whose status is not STATUS_COMPLETED, completed holds the rest, and count holds the
        // repository's count.
        this.downloads = downloadsRepository.observeByStatusNot("STATUS_COMPLETED");
        this.completed = downloadsRepository.observeByStatus("STATUS_COMPLETED");
        this.count = downloadsRepository.observeCount();
        // switchMap swaps to a new getEntries(4, query, -1) source each time bookmarkQuery changes
        // and maps its rows to BookmarkItems. Nothing is queried until a query is set and the
        // result is observed.
        this.bookmarks = Transformations.switchMap(bookmarkQuery, query -> Transformations.map(
                downloadsRepository.getEntries(4, query, -1), entries -> {
                    List<BookmarkItem> items = new ArrayList<>(entries.size());
                    for (DownloadEntry entry : entries) {
                        items.add(new BookmarkItem(entry));
                    }
                    return items;
                }));
    }

    public void load() {
        // Built once; later calls keep the same LiveData, so existing observers stay attached.
        if (speedDials == null) {
            speedDials = downloadsRepository.getEntries(5, "", -1);
        }
    }

    public LiveData<List<DownloadEntry>> getSpeedDials() {
        return speedDials;
    }

    public void refresh() {
        downloadsRepository.refresh();
    }

    /**
     * Status 0 selects history rows; getHistory() passes -1, as the other full-list queries here
     * do.
     */
    public LiveData<List<DownloadEntry>> getHistory(int limit) {
        return downloadsRepository.getEntries(0, "", limit);
    }

    public LiveData<List<DownloadEntry>> getHistory() {
        return getHistory(-1);
    }

    public LiveData<List<DownloadEntry>> getBookmarks() {
        return downloadsRepository.getEntries(4, "", -1);
    }

    /**
     * Sets the search on the one bookmark list that every caller observes, so earlier searches'
     * observers see the current search's rows too.
     */
    public LiveData<List<BookmarkItem>> getBookmarks(String query) {
        // setValue has to run on the main thread; the new query reaches the switchMap set up in
        // the constructor, which replaces the old source.
        bookmarkQuery.setValue(query);
        return bookmarks;
    }

    public LiveData<List<DownloadEntry>> getFavorites() {
        return downloadsRepository.getEntries(5, "", -1);
    }

    /**
     * Looks the address up among bookmarks only (status 4); findFavorite does the same for speed
     * dials (5).
     */
    public LiveData<DownloadEntry> findBookmark(String url) {
        return downloadsRepository.findEntry(url, 4);
    }

    public LiveData<DownloadEntry> findFavorite(String url) {
        return downloadsRepository.findEntry(url, 5);
    }

    /**
     * Records a visited page in the history.
     */
    public void insertItem(String title, String url) {
        // The label goes into url and the address into title, the stored order that BookmarkItem
        // swaps back. For example, insertItem("News", "P") stores url "News" and title "P".
        DownloadEntry entry = new DownloadEntry();
        entry.url = title;
        entry.title = url;
        entry.modifiedTime = System.currentTimeMillis();
        downloadsRepository.insert(entry);
    }

    public void addBookmark(BookmarkItem item) {
        DownloadEntry entry = new DownloadEntry();
        // Undoes BookmarkItem's swap. An item read from an entry with url L and title P has title
        // L and url P, and it is stored back as url L and title P.
        entry.url = item.title;
        entry.title = item.url;
        // Status 4 marks the entry as a bookmark, so getBookmarks and findBookmark return it.
        entry.status = 4;
        entry.modifiedTime = System.currentTimeMillis();
        downloadsRepository.insert(entry);
    }

    public void delete(DownloadEntry entry) {
        downloadsRepository.delete(entry);
    }

    public void clearHistory() {
        downloadsRepository.clearHistory();
    }

    /**
     * Returns the completed query, not the downloads field, which holds the unfinished entries.
     */
    public LiveData<List<DownloadItem>> getDownloads() {
        return completed;
    }

    public LiveData<Long> getCount() {
        return count;
    }

    public void insertDownload(DownloadItem item) {
        downloadsRepository.insert(item);
    }

    public void delete(DownloadItem item) {
        downloadsRepository.delete(item);
    }

    /**
     * deleteItem and remove both go through delete(DownloadItem), and saveItem and addDownload go
     * through insertDownload, so a change to those two methods changes all of them.
     */
    public void deleteItem(DownloadItem item) {
        delete(item);
    }

    public void remove(DownloadItem item) {
        delete(item);
    }

    public void saveItem(DownloadItem item) {
        insertDownload(item);
    }

    public void addDownload(DownloadItem item) {
        insertDownload(item);
    }

    public LiveData<List<AlbumSummary>> getAlbums() {
        return vaultRepository.getAlbums();
    }

    /**
     * The albums, under the name the media grid (ImagesFragment) reads.
     */
    public LiveData<List<AlbumSummary>> getData() {
        return getAlbums();
    }

    public void loadItems() {
        // Created once, like speedDials, so getItems() returns null until this has run.
        if (album == null) {
            album = vaultRepository.getAlbum();
        }
    }

    public LiveData<AlbumSummary> getItems() {
        return album;
    }

    public LiveData<MediaItem> getItem(long id) {
        return vaultRepository.getItem(id);
    }
}
