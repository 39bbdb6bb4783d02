package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the album rows, loads the related item lists for every _id in one batch, then builds one
 * summary per row.
 */
public class DownloadListCallable2 implements Callable<List<AlbumSummary>> {
    public final AlbumItemDaoImpl repository;
    public final RoomSQLiteQuery query;

    public DownloadListCallable2(AlbumItemDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.repository = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<AlbumSummary> call() throws Exception {
        TitledRecord query1;
        Cursor cursor = DBUtil.query(AlbumItemDaoImpl.getDatabase(this.repository), this.query, true);
        try {
            int b = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int b2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int b3 = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            int b4 = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            LongSparseMap longSparseMap = new LongSparseMap<>();
            // First pass: each distinct non-null _id gets one empty list. Duplicate ids share that
            // list.
            while (cursor.moveToNext()) {
                if (!cursor.isNull(b)) {
                    long j = cursor.getLong(b);
                    if (((ArrayList) longSparseMap.get(j)) == null) {
                        longSparseMap.put(j, new ArrayList());
                    }
                }
            }
            // Rewinds to before the first row so the second pass sees every row.
            cursor.moveToPosition(-1);
            AlbumItemDaoImpl.fetchItemsByAlbumIds(this.repository, longSparseMap);
            ArrayList<AlbumSummary> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The entity is null only when all four columns are null. Otherwise any null
                // column reads as 0 or null.
                if (!cursor.isNull(b) || !cursor.isNull(b2) || !cursor.isNull(b3) || !cursor.isNull(b4)) {
                    query1 = new TitledRecord();
                    query1.sizeBytes = cursor.getLong(b);
                    query1.title = cursor.getString(b2);
                    query1.timeStamp = cursor.getLong(b3);
                    query1.status = cursor.getInt(b4);
                } else {
                    query1 = null;
                }
                ArrayList arrayList2 = null;
                if (!cursor.isNull(b)) {
                    arrayList2 = (ArrayList) longSparseMap.get(cursor.getLong(b));
                }
                // A row with a null _id, or with no loaded list, gets its own empty list, so
                // items is never null.
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList<>();
                }
                AlbumSummary summary = new AlbumSummary();
                summary.download = query1;
                summary.items = arrayList2;
                arrayList.add(summary);
            }
            return arrayList;
        } finally {
            // The cursor is closed even when loading or mapping throws.
            cursor.close();
        }
    }
}
