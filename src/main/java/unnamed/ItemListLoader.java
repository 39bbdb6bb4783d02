/*
 * Runs a prepared Room query and turns each result row into a DownloadEntry, returning them as a
 * list. Column indexes are looked up once by name, then every row is copied field by field. The
 * query object is held for the loader's lifetime and released only at finalization, so call can be
 * run more than once.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ItemListLoader implements Callable<List<DownloadEntry>> {

    public final DownloadDaoImpl database;
    public final RoomSQLiteQuery query;

    public ItemListLoader(DownloadDaoImpl dao, RoomSQLiteQuery query) {
        super();
        this.database = dao;
        this.query = query;
    }

    /**
     * The query is released here, not after call, which keeps it reusable across repeated calls
     * until the loader is garbage-collected.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<DownloadEntry> call() throws Exception {
        // The third argument asks Room not to copy the cursor, so rows are read directly from the
        // database cursor.
        final Cursor query = DBUtil.query(DownloadDaoImpl.getDatabase(this.database), this.query, false);
        try {
            // Each lookup throws IllegalArgumentException if the query's result lacks that column,
            // before any row is read.
            final int columnIndexId = CursorUtil.getColumnIndexOrThrow(query, "_id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnPath = CursorUtil.getColumnIndexOrThrow(query, "path");
            final int columnImageId = CursorUtil.getColumnIndexOrThrow(query, "image_id");
            final int columnCreateAt = CursorUtil.getColumnIndexOrThrow(query, "createAt");
            final int columnContentType = CursorUtil.getColumnIndexOrThrow(query, "contentType");
            // Pre-sizes the list to the row count; an empty result returns an empty list, not
            // null.
            final List<DownloadEntry> result = new ArrayList<DownloadEntry>(query.getCount());
            while (query.moveToNext()) {
                final DownloadEntry entry = new DownloadEntry();
                // Columns map to fields as follows: _id to createdTime, name to url, path to
                // title, image_id to category, createAt to modifiedTime, and contentType to
                // status.
                entry.createdTime = query.getLong(columnIndexId);
                entry.url = query.getString(columnName);
                entry.title = query.getString(columnPath);
                entry.category = query.getInt(columnImageId);
                entry.modifiedTime = query.getLong(columnCreateAt);
                entry.status = query.getInt(columnContentType);
                result.add(entry);
            }
            return result;
        } finally {
            // Closing in finally releases the cursor even if a column read throws.
            query.close();
        }
    }
}
