/*
 * Runs one Room query and turns each cursor row into a DownloadItem, returning them as a list. The
 * query object is released only in finalize, so call() can run more than once while the callable
 * is alive. The cursor is closed in a finally block whether the mapping succeeds or throws.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DownloadListCallable implements Callable<List<DownloadItem>> {

    /**
     * Supplies the database through DownloadDaoImpl.getDatabase on each call.
     */
    public final DownloadDaoImpl dao;

    public final RoomSQLiteQuery query;

    public DownloadListCallable(DownloadDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Hands the RoomSQLiteQuery back to Room only when this object is finalized, so the query
     * stays usable for every call() before then.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<DownloadItem> call() throws Exception {
        Cursor cursor = DBUtil.query(DownloadDaoImpl.getDatabase(this.dao), this.query, false);
        try {
            // Column indexes are looked up once per call; getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks any of the thirteen columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_download_url");
            int baseUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_base_url");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_filename_no_ext");
            int fileExtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_file_ext");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_type");
            int dataPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_path");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_status");
            int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_downloaded");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_progress");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_total");
            int createAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            // Presized to the row count; a query with no rows returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadItem downloadItem = new DownloadItem();
                downloadItem.id = cursor.getLong(idIndex);
                downloadItem.url = cursor.getString(downloadUrlIndex);
                // Column names differ from field names: data_base_url fills pageUrl,
                // data_filename_no_ext fills title and data_path fills thumbnailPath, while the
                // separate path column fills path.
                downloadItem.pageUrl = cursor.getString(baseUrlIndex);
                downloadItem.path = cursor.getString(pathIndex);
                downloadItem.title = cursor.getString(fileNameIndex);
                downloadItem.fileExt = cursor.getString(fileExtIndex);
                downloadItem.dataType = cursor.getString(typeIndex);
                downloadItem.thumbnailPath = cursor.getString(dataPathIndex);
                downloadItem.status = cursor.getString(statusIndex);
                downloadItem.downloaded = cursor.getLong(downloadedIndex);
                downloadItem.progress = cursor.getLong(progressIndex);
                downloadItem.totalBytes = cursor.getLong(totalIndex);
                downloadItem.createdAt = cursor.getLong(createAtIndex);
                arrayList.add(downloadItem);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
