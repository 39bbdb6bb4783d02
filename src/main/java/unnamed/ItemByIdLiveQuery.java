/*
 * Runs as the body of an observed query: each call opens a new cursor on the DAO's database,
 * copies the first row's nine columns into a new MediaItem and closes the cursor.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads the first image_item_info row of the query, or null; the statement is released when this
 * query is finalized, so each call runs it again.
 */
public class ItemByIdLiveQuery implements Callable<MediaItem> {
    public final AlbumItemDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ItemByIdLiveQuery(AlbumItemDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Releasing only here keeps the RoomSQLiteQuery and its bound arguments usable for every rerun
     * of call().
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public MediaItem call() {
        // Passing false asks Room not to copy the cursor into memory first, so the row is read
        // straight from the database cursor.
        Cursor cursor = DBUtil.query(AlbumItemDaoImpl.getDatabase(dao), query, false);
        try {
            // An empty result gives null, and the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            MediaItem item = new MediaItem();
            // Columns are looked up by name, so a missing column throws IllegalArgumentException
            // instead of reading a wrong index.
            item.id = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "_id"));
            item.albumId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "albumId"));
            item.name = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name"));
            item.parent = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "parent"));
            item.extension = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "extension"));
            item.path = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "path"));
            item.tempPath = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tempPath"));
            item.imagePath = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "imagePath"));
            item.createAt = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createAt"));
            return item;
        } finally {
            cursor.close();
        }
    }
}
