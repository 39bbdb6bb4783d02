/*
 * Reads album rows through a Room query and pairs each with its items. A first pass over the
 * cursor puts each distinct non-null _id into a map with an empty list, and the map is handed to
 * AlbumItemDaoImpl.fetchItemsByAlbumIds. A second pass builds one AlbumSummary per row. The cursor
 * is closed after every call; the query is released only in finalize, so call can run it again.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AlbumSummaryListCallable implements Callable<List<AlbumSummary>> {
    public final AlbumItemDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AlbumSummaryListCallable(AlbumItemDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<AlbumSummary> call() throws Exception {
        TitledRecord album;
        Cursor cursor = DBUtil.query(AlbumItemDaoImpl.getDatabase(this.dao), this.query, true);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int createAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            LongSparseMap itemsByAlbum = new LongSparseMap<>();
            while (cursor.moveToNext()) {
                if (!cursor.isNull(idIndex)) {
                    long albumId = cursor.getLong(idIndex);
                    // An id that appears on several rows keeps the first list, so those rows share
                    // one items list.
                    if (itemsByAlbum.get(albumId) == null) {
                        itemsByAlbum.put(albumId, new ArrayList());
                    }
                }
            }
            // Rewinds to before the first row; without it the second loop's moveToNext would find
            // no rows.
            cursor.moveToPosition(-1);
            AlbumItemDaoImpl.fetchItemsByAlbumIds(this.dao, itemsByAlbum);
            ArrayList<AlbumSummary> summaries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A row whose four columns are all null gets a summary with a null download but
                // still an items list.
                if (!cursor.isNull(idIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(createAtIndex) || !cursor.isNull(contentTypeIndex)) {
                    album = new TitledRecord();
                    // Columns map to fields as AlbumInsertAdapter binds them: _id to sizeBytes,
                    // name to title, createAt to timeStamp, contentType to status.
                    album.sizeBytes = cursor.getLong(idIndex);
                    album.title = cursor.getString(nameIndex);
                    album.timeStamp = cursor.getLong(createAtIndex);
                    album.status = cursor.getInt(contentTypeIndex);
                } else {
                    album = null;
                }
                ArrayList items = null;
                if (!cursor.isNull(idIndex)) {
                    items = (ArrayList) itemsByAlbum.get(cursor.getLong(idIndex));
                }
                // A row with a null _id, or with no loaded list, gets its own empty list, so
                // items is never null.
                if (items == null) {
                    items = new ArrayList<>();
                }
                AlbumSummary summary = new AlbumSummary();
                summary.download = album;
                summary.items = items;
                summaries.add(summary);
            }
            return summaries;
        } finally {
            // Runs even when a column lookup throws.
            cursor.close();
        }
    }
}
