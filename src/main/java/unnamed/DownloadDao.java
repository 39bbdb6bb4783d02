package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The download table, and the history table that holds browsing history, bookmarks and speed
 * dials told apart by their contentType (DownloadEntry.status). DownloadDaoImpl implements it.
 */
public interface DownloadDao {
    void insertAll(List<DownloadEntry> entries);

    void delete(DownloadEntry entry);

    /**
     * Deletes the browsing history; bookmarks and speed dials stay.
     */
    void clearAll();

    LiveData<List<DownloadEntry>> getEntries(int contentType, String query, int limit);

    LiveData<DownloadEntry> findEntry(String url, int contentType);

    void refresh();

    void insert(DownloadItem item);

    void delete(DownloadItem item);

    void update(DownloadItem item);

    void update(List<DownloadItem> items);

    DownloadItem get(long id);

    List<DownloadItem> getByIds(List<Long> ids);

    List<DownloadItem> getByStatusNot(String status);

    List<String> getAllUrls();

    Long countByStatus(String status);

    void clearByStatus(String status);

    LiveData<List<DownloadItem>> observeByStatus(String status);

    LiveData<List<DownloadItem>> observeByStatusNot(String status);

    LiveData<Long> observeCount();
}
