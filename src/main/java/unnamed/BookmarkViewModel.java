package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
    public final MutableLiveData<Boolean> fullScreenVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> storageGranted = new MutableLiveData<>();
    public final MutableLiveData<Long> timestampLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> videoLoader = new MutableLiveData<>();
    public final LiveData<String> connectionState = new VaultProgressLiveData();
    public final LiveData<List<DownloadItem>> downloads;

    public LiveData<List<DownloadEntry>> speedDials;
    public LiveData<AlbumSummary> album;

    public BookmarkViewModel(DownloadsRepository downloadsRepository, VaultRepository vaultRepository) {
        this.downloadsRepository = downloadsRepository;
        this.vaultRepository = vaultRepository;
        this.downloads = downloadsRepository.observeByStatusNot("STATUS_COMPLETED");
    }

    public void load() {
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

    public LiveData<List<DownloadEntry>> getHistory(int limit) {
        return downloadsRepository.getEntries(0, "", limit);
    }

    public LiveData<List<DownloadEntry>> getHistory() {
        return getHistory(-1);
    }

    public LiveData<List<DownloadEntry>> getBookmarks() {
        return downloadsRepository.getEntries(4, "", -1);
    }

    public LiveData<List<BookmarkItem>> getBookmarks(String query) {
        return Transformations.map(downloadsRepository.getEntries(4, query, -1), entries -> {
            List<BookmarkItem> items = new ArrayList<>(entries.size());
            for (DownloadEntry entry : entries) {
                items.add(new BookmarkItem(entry));
            }
            return items;
        });
    }

    public LiveData<List<DownloadEntry>> getFavorites() {
        return downloadsRepository.getEntries(5, "", -1);
    }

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
        DownloadEntry entry = new DownloadEntry();
        entry.url = title;
        entry.title = url;
        entry.modifiedTime = System.currentTimeMillis();
        downloadsRepository.insert(entry);
    }

    public void addBookmark(BookmarkItem item) {
        DownloadEntry entry = new DownloadEntry();
        entry.url = item.title;
        entry.title = item.url;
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

    public LiveData<List<DownloadItem>> getDownloads() {
        return downloadsRepository.observeByStatus("STATUS_COMPLETED");
    }

    public LiveData<Long> getCount() {
        return downloadsRepository.observeCount();
    }

    public void insertDownload(DownloadItem item) {
        downloadsRepository.insert(item);
    }

    public void delete(DownloadItem item) {
        downloadsRepository.delete(item);
    }

    public LiveData<List<AlbumSummary>> getAlbums() {
        return vaultRepository.getAlbums();
    }

    public void loadItems() {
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

    /**
     * The progress texts that VaultIntentService broadcasts as "vault_progress", while observed.
     */
    public static class VaultProgressLiveData extends LiveData<String> {
        public final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setValue(intent.getStringExtra("DATA"));
            }
        };

        @Override
        protected void onActive() {
            LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).registerReceiver(receiver, new IntentFilter("vault_progress"));
        }

        @Override
        protected void onInactive() {
            LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).unregisterReceiver(receiver);
        }
    }
}
