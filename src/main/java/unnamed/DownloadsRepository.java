/*
 * A thin layer over DownloadDao for DownloadEntry and DownloadItem rows. Reads pass straight
 * through as LiveData. Inserts, deletes and clearing are handed to the executor and return before
 * they have run.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Downloads and history for the view model. Queries come back as LiveData; writes run on the
 * executor, off the main thread.
 */
public class DownloadsRepository {
    public final DownloadDao dao;
    public final Executor executor;

    public DownloadsRepository(DownloadDao dao, Executor executor) {
        this.dao = dao;
        this.executor = executor;
    }

    public LiveData<List<DownloadEntry>> getEntries(int contentType, String query, int limit) {
        return dao.getEntries(contentType, query, limit);
    }

    public LiveData<DownloadEntry> findEntry(String url, int contentType) {
        return dao.findEntry(url, contentType);
    }

    public void insert(DownloadEntry entry) {
        // insertAll takes a list, so the single entry is wrapped in a one-element list.
        executor.execute(() -> dao.insertAll(Collections.singletonList(entry)));
    }

    public void delete(DownloadEntry entry) {
        // The call returns at once; the row is only gone once the executor has run this task.
        executor.execute(() -> dao.delete(entry));
    }

    public void clearHistory() {
        executor.execute(dao::clearAll);
    }

    /**
     * Unlike the writes, refresh calls the DAO on the caller's own thread.
     */
    public void refresh() {
        dao.refresh();
    }

    public LiveData<List<DownloadItem>> observeByStatus(String status) {
        return dao.observeByStatus(status);
    }

    public LiveData<List<DownloadItem>> observeByStatusNot(String status) {
        return dao.observeByStatusNot(status);
    }

    public LiveData<Long> observeCount() {
        return dao.observeCount();
    }

    public void insert(DownloadItem item) {
        executor.execute(() -> dao.insert(item));
    }

    public void delete(DownloadItem item) {
        executor.execute(() -> dao.delete(item));
    }
}
