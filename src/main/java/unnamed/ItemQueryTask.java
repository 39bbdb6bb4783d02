/*
 * Callable that runs a Room query on the owner's database and turns the first result row, if there
 * is one, into a DownloadEntry; it returns null when the query yields no rows. Columns are located
 * by name before any row is read, and the cursor is closed however the read ends. The query object
 * outlives each call and is released only when this task is finalized, so call can be run again
 * with the same query.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class ItemQueryTask implements Callable<DownloadEntry> {
    public final DownloadDaoImpl owner;
    public final RoomSQLiteQuery query;

    public ItemQueryTask(DownloadDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public DownloadEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(DownloadDaoImpl.getDatabase(owner), query, false);
        try {
            // Each lookup throws if the column is absent from the result, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final DownloadEntry _result;
            // Only the first row is used, and any further rows are ignored.
            if(_cursor.moveToFirst()) {
                _result = new DownloadEntry();
                _result.createdTime = _cursor.getLong(_cursorIndexOfId);
                _result.url = _cursor.getString(_cursorIndexOfName);
                _result.title = _cursor.getString(_cursorIndexOfPath);
                _result.category = _cursor.getInt(_cursorIndexOfImageId);
                _result.modifiedTime = _cursor.getLong(_cursorIndexOfCreateAt);
                _result.status = _cursor.getInt(_cursorIndexOfContentType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // This runs on success, on a null result, and on any exception from the reads above.
            _cursor.close();
        }
    }
}
