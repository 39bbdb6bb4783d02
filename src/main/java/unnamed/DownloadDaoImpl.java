/*
 * Stores downloads and history rows through Room on top of SQLite. Inserts and updates go through
 * adapters, and deletes through an adapter or a compiled statement; each runs inside
 * runInTransaction. One-shot reads acquire a RoomSQLiteQuery, bind its arguments and run a
 * callable through read on the calling thread. Observing reads hand the same kind of callable to
 * the invalidation tracker, which reruns it whenever the named table changes and publishes the
 * result as LiveData.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style implementation of DownloadDao. Writes run in a transaction; the queries hand their
 * statement to a callable that releases it.
 */
public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Shared by every adapter, statement and live query here; getDatabase exposes it to the helper
     * classes.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<DownloadItem> downloadInsertion;

    public final EntityInsertionAdapter<DownloadEntry> entryInsertion;

    public final DownloadUpdateAdapter downloadUpdate;

    public final HistoryDeleteAdapter entryDeletion;

    public DownloadDaoImpl(RoomDatabase db) {
        this.database = db;
        this.downloadInsertion = new EntityInsertionAdapter<DownloadItem>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the row gets a generated key, while a
                // nonzero id such as a download task id is stored as given; OR REPLACE makes an
                // existing id overwrite its row instead of failing.
                return "INSERT OR REPLACE INTO `download` (`_id`,`data_download_url`,`data_base_url`,`path`,`data_filename_no_ext`,`data_file_ext`,`data_type`,`data_path`,`data_status`,`data_downloaded`,`data_progress`,`data_total`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadItem value) {
                // Bind positions 1 to 13 follow the column list in order, and column names differ
                // from the fields, e.g. title goes to data_filename_no_ext and thumbnailPath to
                // data_path.
                statement.bindLong(1, value.id);
                bindText(statement, 2, value.url);
                bindText(statement, 3, value.pageUrl);
                bindText(statement, 4, value.path);
                bindText(statement, 5, value.title);
                bindText(statement, 6, value.fileExt);
                bindText(statement, 7, value.dataType);
                bindText(statement, 8, value.thumbnailPath);
                bindText(statement, 9, value.status);
                statement.bindLong(10, value.downloaded);
                statement.bindLong(11, value.progress);
                statement.bindLong(12, value.totalBytes);
                statement.bindLong(13, value.createdAt);
            }
        };
        this.entryInsertion = new EntityInsertionAdapter<DownloadEntry>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes an _id clash throw; inside insertAll's transaction that rolls
                // back the whole batch.
                return "INSERT OR ABORT INTO `history` (`_id`,`name`,`path`,`image_id`,`createAt`,`contentType`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadEntry value) {
                // The same pairing as ItemListLoader reads back: url into name, title into path.
                statement.bindLong(1, value.createdTime);
                bindText(statement, 2, value.url);
                bindText(statement, 3, value.title);
                // category is stored in image_id and status in contentType, the column that
                // getEntries, findEntry and clearAll filter on.
                statement.bindLong(4, value.category);
                statement.bindLong(5, value.modifiedTime);
                statement.bindLong(6, value.status);
            }
        };
        this.downloadUpdate = new DownloadUpdateAdapter(this, db);
        this.entryDeletion = new HistoryDeleteAdapter(this, db);
    }

    public static RoomDatabase getDatabase(DownloadDaoImpl dao) {
        return dao.database;
    }

    /**
     * SupportSQLite statements reject a null string in bindString, so every nullable text field
     * goes through here and null becomes bindNull.
     */
    public static void bindText(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insertAll(List<DownloadEntry> entries) {
        // The whole list is inserted in one transaction, so a failure on any entry leaves none of
        // them stored.
        database.runInTransaction(() -> entryInsertion.insert(entries));
    }

    @Override
    public void delete(DownloadEntry entry) {
        database.runInTransaction(() -> entryDeletion.handle(entry));
    }

    @Override
    public void clearAll() {
        // Only rows whose contentType is 0 are removed; write binds the 0 and runs the delete in a
        // transaction.
        write("DELETE FROM history WHERE contentType = ?", 0);
    }

    @Override
    public LiveData<List<DownloadEntry>> getEntries(int contentType, String query, int limit) {
        // A negative limit means no limit to SQLite. Speed dials (5) come oldest first, so an added
        // site joins the end of the grid before the add tile; history and bookmarks newest first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history WHERE contentType = ? AND (name LIKE ? OR path LIKE ?) ORDER BY CASE WHEN contentType = 5 THEN createAt ELSE -createAt END, CASE WHEN contentType = 5 THEN _id ELSE -_id END LIMIT ?", 4);
        // The query is wrapped in % wildcards so it matches anywhere in name or path; any % or _
        // typed by the user keeps its LIKE meaning.
        String pattern = "%" + query + "%";
        statement.bindLong(1, contentType);
        statement.bindString(2, pattern);
        statement.bindString(3, pattern);
        statement.bindLong(4, limit);
        // The tracker reruns ItemListLoader whenever the history table changes and pushes each new
        // list to observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new ItemListLoader(this, statement));
    }

    @Override
    public LiveData<DownloadEntry> findEntry(String url, int contentType) {
        // The page address is kept in the path column.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history WHERE path = ? AND contentType = ? LIMIT 1", 2);
        // A null url binds NULL, and path = NULL is never true in SQL, so such a lookup yields no
        // entry.
        bindText(statement, 1, url);
        statement.bindLong(2, contentType);
        return database.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new ItemQueryTask(this, statement));
    }

    @Override
    public void refresh() {
        // Asks the invalidation tracker to check table versions in the background; live queries
        // over changed tables then rerun.
        database.getInvalidationTracker().refreshVersionsAsync();
    }

    @Override
    public void insert(DownloadItem item) {
        database.runInTransaction(() -> downloadInsertion.insert(item));
    }

    @Override
    public void delete(DownloadItem item) {
        // Only the id is bound, so any copy carrying the same id deletes the row.
        write("DELETE FROM download WHERE _id = ?", item.id);
    }

    @Override
    public void update(DownloadItem item) {
        database.runInTransaction(() -> downloadUpdate.handle(item));
    }

    @Override
    public void update(List<DownloadItem> items) {
        // All items are updated in one transaction, so they change together or not at all.
        database.runInTransaction(() -> downloadUpdate.handleMultiple(items));
    }

    @Override
    public DownloadItem get(long id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download WHERE _id = ?", 1);
        statement.bindLong(1, id);
        List<DownloadItem> items = read(new DownloadListCallable(this, statement));
        // Returns the first matching row, or null when no row has that id.
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public List<DownloadItem> getByIds(List<Long> ids) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM download WHERE _id IN (");
        // One placeholder per id, e.g. three ids give IN (?,?,?), and the statement is acquired
        // with the same argument count.
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql.toString(), ids.size());
        for (int i = 0; i < ids.size(); i++) {
            // Bind indexes are 1-based, so ids.get(i) goes to placeholder i + 1.
            statement.bindLong(i + 1, ids.get(i));
        }
        return read(new DownloadListCallable(this, statement));
    }

    @Override
    public List<DownloadItem> getByStatusNot(String status) {
        // A null status makes != compare with NULL, which is never true, so no rows come back.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download WHERE data_status != ?", 1);
        bindText(statement, 1, status);
        return read(new DownloadListCallable(this, statement));
    }

    @Override
    public List<String> getAllUrls() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT data_download_url FROM download", 0);
        database.assertNotSuspendingTransaction();
        // false returns the live cursor rather than a copy, which is why it is closed in the
        // finally block below.
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // The list is presized from the row count; rows without a URL add null entries.
            List<String> urls = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
            return urls;
        } finally {
            cursor.close();
            // Releasing returns the statement to Room's shared pool, so it is not touched after
            // this.
            statement.release();
        }
    }

    @Override
    public Long countByStatus(String status) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download WHERE data_status = ?", 1);
        bindText(statement, 1, status);
        // CountQuery yields the single COUNT value, or 0 if no row comes back.
        return read(new CountQuery(statement));
    }

    @Override
    public void clearByStatus(String status) {
        // A null status binds NULL and deletes nothing, since = NULL is never true.
        write("DELETE FROM download WHERE data_status = ?", status);
    }

    @Override
    public LiveData<List<DownloadItem>> observeByStatus(String status) {
        // Newest downloads come first, by createAt descending.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download WHERE data_status = ? ORDER BY createAt DESC", 1);
        bindText(statement, 1, status);
        return database.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new DownloadListCallable(this, statement));
    }

    @Override
    public LiveData<List<DownloadItem>> observeByStatusNot(String status) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download WHERE data_status != ? ORDER BY createAt DESC", 1);
        bindText(statement, 1, status);
        return database.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new DownloadListCallable(this, statement));
    }

    @Override
    public LiveData<Long> observeCount() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download", 0);
        // Re-runs the COUNT every time the download table changes, so observers see the current
        // total.
        return database.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new CountQuery(statement));
    }

    /**
     * Runs a query callable on the calling thread; the callable releases its statement.
     */
    public <T> T read(Callable<T> query) {
        database.assertNotSuspendingTransaction();
        try {
            // Checked exceptions from call are wrapped in RuntimeException so callers need no
            // throws clause; runtime ones pass through unchanged.
            return query.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void write(String sql, Object arg) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        // A statement is compiled on each call, and SimpleSQLiteQuery.bind picks the bind method
        // from the value's type, e.g. a long id uses bindLong and a null status uses bindNull.
        SimpleSQLiteQuery.bind(statement, new Object[]{arg});
        // executeUpdateDelete runs inside a transaction; the affected row count it returns is
        // discarded.
        database.runInTransaction(statement::executeUpdateDelete);
    }

    /**
     * Reads the single number of a COUNT query.
     */
    public class CountQuery implements Callable<Long> {
        /**
         * The bound statement is kept and reused on each call, since the tracker reruns the same
         * CountQuery whenever the table changes.
         */
        public final RoomSQLiteQuery query;

        public CountQuery(RoomSQLiteQuery query) {
            this.query = query;
        }

        @Override
        public Long call() {
            Cursor cursor = DBUtil.query(database, query, false);
            try {
                // moveToFirst is false only for an empty result, in which case 0 is returned.
                return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
            }
        }

        @Override
        protected void finalize() {
            query.release();
        }
    }
}
