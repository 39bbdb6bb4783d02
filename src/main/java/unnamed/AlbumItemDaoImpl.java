/*
 * Room data access for the album_info and image_item_info tables. Writes go through adapter
 * objects built in the constructor, each inside a database transaction, so a failing adapter call
 * leaves no partial change. One-shot reads acquire a RoomSQLiteQuery, bind its arguments, map the
 * first row by column name and release the statement afterwards. The observe methods hand their
 * statement to a callable and return LiveData that reruns the query when the listed tables change.
 * queryItemsByAlbumIds fills lists supplied by the caller, keyed by album id, and splits large key
 * sets across several queries.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write method follows the same order: assertNotSuspendingTransaction(), beginTransaction(),
 * the adapter call, setTransactionSuccessful(), then endTransaction() in a finally block.
 */
public final class AlbumItemDaoImpl implements BreakItemDao {
    /**
     * Shared handle used by every query and transaction here; the static getDatabase exposes it to
     * code that holds only a reference to this DAO, such as the query callables built with this
     * instance.
     */
    public final RoomDatabase database;

    /**
     * Insertion adapter for album rows, used by insertAlbum.
     */
    public final EntityInsertionAdapter albumInsertion;

    /**
     * Insertion adapter for item rows; insertItems passes it a whole list in one call, so every
     * row goes into the same transaction.
     */
    public final EntityInsertionAdapter itemInsertion;

    /**
     * Update adapter used by updateItem for a single item row.
     */
    public final EntityDeletionOrUpdateAdapter itemUpdate;

    /**
     * Deletion adapter shared by deleteItem (one item) and deleteItems (a list).
     */
    public final EntityDeletionOrUpdateAdapter itemDeletion;

    public final EntityDeletionOrUpdateAdapter albumDeletion;

    public final EntityDeletionOrUpdateAdapter albumUpdate;

    /**
     * Every adapter gets this DAO and the same RoomDatabase, so all writes and reads here go
     * through the database passed in.
     */
    public AlbumItemDaoImpl(RoomDatabase db) {
        this.database = db;
        this.albumInsertion = new AlbumInsertAdapter(this, db);
        this.itemInsertion = new ItemInsertAdapter(this, db);
        this.itemUpdate = new ImageItemInfoUpdateAdapter(this, db);
        this.itemDeletion = new ItemDeleteAdapter(this, db);
        this.albumDeletion = new AlbumDeleteAdapter(this, db);
        this.albumUpdate = new ImageItemInfoUpdateAdapter(this, db);
    }

    /**
     * Static accessor returning the database of the given DAO.
     */
    public static RoomDatabase getDatabase(AlbumItemDaoImpl dao) {
        return dao.database;
    }

    /**
     * If handle throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
     * the deletion back.
     */
    @Override
    public void deleteItem(final MediaItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemDeletion.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Static entry point that forwards to queryItemsByAlbumIds, so a caller holding only the DAO
     * can fill an album-id-to-items map.
     */
    public static void fetchItemsByAlbumIds(AlbumItemDaoImpl dao, LongSparseMap map) {
        dao.queryItemsByAlbumIds(map);
    }

    /**
     * Inserts one album row; an exception from the adapter skips setTransactionSuccessful, so
     * nothing is committed.
     */
    @Override
    public void insertAlbum(final TitledRecord album) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.albumInsertion.insert(album);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All listed items are removed in one transaction: either every deletion commits or, if one
     * throws, none do.
     */
    @Override
    public void deleteItems(final List<MediaItem> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemDeletion.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so a failure part way through commits none of the
     * rows.
     */
    @Override
    public void insertItems(final List<MediaItem> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemInsertion.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The false argument to createLiveData means the query does not run inside a transaction; the
     * LiveData reruns SELECT * FROM album_info whenever album_info or image_item_info changes, and
     * the statement stays with AlbumLiveQuery instead of being released here.
     */
    @Override
    public LiveData<AlbumSummary> observeAlbums() {
        final String _sql = "SELECT * FROM album_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"image_item_info", "album_info"}, false, new AlbumLiveQuery(this, _statement));
    }

    /**
     * Updates one item row; a failure in handle leaves the transaction unmarked, so endTransaction
     * rolls it back.
     */
    @Override
    public void updateItem(final MediaItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemUpdate.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Only image_item_info is watched, so changes to album_info do not rerun this query; the id is
     * bound at index 1 before the statement is handed to ItemByIdLiveQuery.
     */
    @Override
    public LiveData<MediaItem> observeItemById(final long id) {
        final String _sql = "SELECT * FROM image_item_info WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"image_item_info"}, false, new ItemByIdLiveQuery(this, _statement));
    }

    /**
     * Blocking lookup of the first album whose name matches; returns null when no row matches. A
     * null name is bound as SQL NULL, and because name = NULL is never true in SQL, that call
     * always returns null.
     */
    @Override
    public TitledRecord getAlbumByName(final String name) {
        final String _sql = "SELECT * FROM album_info WHERE name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // Room checks that the caller is not inside a suspending transaction before running this
        // blocking query on the current thread.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // getColumnIndexOrThrow throws at once if any of the four columns is missing, instead
            // of reading a wrong column later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final TitledRecord _result;
            // LIMIT 1 gives at most one row; moveToFirst is false on an empty result, which takes
            // the null branch. _id is stored in sizeBytes and contentType in status.
            if (_cursor.moveToFirst()) {
                _result = new TitledRecord();
                _result.sizeBytes = _cursor.getLong(_cursorIndexOfId);
                _result.title = _cursor.getString(_cursorIndexOfName);
                _result.timeStamp = _cursor.getLong(_cursorIndexOfCreateAt);
                _result.status = _cursor.getInt(_cursorIndexOfContentType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the statement are released even when mapping throws; release returns
            // the statement to Room's pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as getAlbumByName but filters on contentType; the int is widened for bindLong,
     * so 2 is bound as 2L.
     */
    @Override
    public TitledRecord getAlbumByContentType(final int contentType) {
        final String _sql = "SELECT * FROM album_info WHERE contentType = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, contentType);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final TitledRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new TitledRecord();
                _result.sizeBytes = _cursor.getLong(_cursorIndexOfId);
                _result.title = _cursor.getString(_cursorIndexOfName);
                _result.timeStamp = _cursor.getLong(_cursorIndexOfCreateAt);
                _result.status = _cursor.getInt(_cursorIndexOfContentType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<AlbumSummary>> observeAlbumsLatestFirst() {
        final String _sql = "SELECT * FROM album_info ORDER BY createAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement is passed to AlbumSummaryListCallable and not released here; rows come newest
        // first by createAt.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"image_item_info", "album_info"}, false, new AlbumSummaryListCallable(this, _statement));
    }

    /**
     * Blocking read of one item by primary key that maps all nine columns; returns null when the
     * id is absent.
     */
    @Override
    public MediaItem getItemById(final long id) {
        final String _sql = "SELECT * FROM image_item_info WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTempPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPath");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final MediaItem _result;
            if (_cursor.moveToFirst()) {
                _result = new MediaItem();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.parent = _cursor.getString(_cursorIndexOfParent);
                _result.extension = _cursor.getString(_cursorIndexOfExtension);
                _result.path = _cursor.getString(_cursorIndexOfPath);
                _result.tempPath = _cursor.getString(_cursorIndexOfTempPath);
                _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
                _result.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Appends to the list stored under each key the items whose albumId equals that key; lists are
     * not cleared first, and keys with no matching rows keep their lists unchanged. An empty map
     * returns before any SQL is built, which avoids an empty IN () clause.
     */
    public final void queryItemsByAlbumIds(final LongSparseMap<ArrayList<MediaItem>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Larger maps are split into chunks of 999 keys per query.
        if (map.size() > 999) {
            LongSparseMap<ArrayList<MediaItem>> _tmpInnerMap = new LongSparseMap<>(999);
            int _containerIndex = 0;
            int _tmpIndex = 0;
            final int _limit = map.size();
            // Example with 2500 keys: the loop flushes a chunk after keys 999 and 1998, and the
            // remaining 502 go through the trailing call below. Each chunk is at most 999 keys, so
            // the recursive call takes the single-query path.
            while (_containerIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_containerIndex), map.valueAt(_containerIndex));
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    queryItemsByAlbumIds(_tmpInnerMap);
                    // A fresh map for each chunk, so the next chunk starts empty instead of
                    // growing past 999 keys; the value lists are the caller's, so results still
                    // land in the original map.
                    _tmpInnerMap = new LongSparseMap<>(999);
                    _tmpIndex = 0;
                }
                _containerIndex++;
            }
            // Sends the last partial chunk; it is skipped when the key count is an exact multiple
            // of 999, because the final flush already reset the counter to zero.
            if (_tmpIndex > 0) {
                queryItemsByAlbumIds(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `_id`,`albumId`,`name`,`parent`,`extension`,`path`,`tempPath`,`imagePath`,`createAt` FROM `image_item_info` WHERE `albumId` IN (");
        final int _inputSize = map.size();
        // Writes one comma-separated placeholder per key, so 3 keys give ?,?,? inside the IN list.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the map's index order, starting at argument index 1, one to one with the
        // placeholders.
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false);
        try {
            // getColumnIndex returns -1 instead of throwing; if albumId is absent, the method
            // returns and no lists are filled.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "albumId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTempPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPath");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            while (_cursor.moveToNext()) {
                // Rows with a NULL albumId cannot match any key and are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // A null list means this row's album id is not a key in the map, so the row is
                    // dropped.
                    final ArrayList<MediaItem> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final MediaItem _item_1;
                        _item_1 = new MediaItem();
                        _item_1.id = _cursor.getLong(_cursorIndexOfId);
                        _item_1.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
                        _item_1.name = _cursor.getString(_cursorIndexOfName);
                        _item_1.parent = _cursor.getString(_cursorIndexOfParent);
                        _item_1.extension = _cursor.getString(_cursorIndexOfExtension);
                        _item_1.path = _cursor.getString(_cursorIndexOfPath);
                        _item_1.tempPath = _cursor.getString(_cursorIndexOfTempPath);
                        _item_1.imagePath = _cursor.getString(_cursorIndexOfImagePath);
                        _item_1.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
