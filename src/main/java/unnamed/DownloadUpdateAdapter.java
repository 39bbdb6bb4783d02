/*
 * Room update adapter that rewrites every column of a DownloadItem row, keyed by its id.
 * createQuery supplies the UPDATE statement with fourteen placeholders, and bind fills them from
 * the item: thirteen column values in order, then the id again for the WHERE clause.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public   class DownloadUpdateAdapter extends EntityDeletionOrUpdateAdapter<DownloadItem> {
    public final DownloadDaoImpl dao;

    public DownloadUpdateAdapter(DownloadDaoImpl downloadDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = downloadDao;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement. The _id column is also set,
        // to the same value used in the WHERE clause.
        return "UPDATE OR ABORT `download` SET `_id` = ?,`data_download_url` = ?,`data_base_url` = ?,`path` = ?,`data_filename_no_ext` = ?,`data_file_ext` = ?,`data_type` = ?,`data_path` = ?,`data_status` = ?,`data_downloaded` = ?,`data_progress` = ?,`data_total` = ?,`createAt` = ? WHERE `_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, DownloadItem value) {
        statement.bindLong(1, value.id);
        // Nullable string fields bind SQL NULL rather than a string, because bindString does not
        // accept null. Note that title maps to data_filename_no_ext and thumbnailPath maps to
        // data_path.
        if (value.url == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.url);
        }
        if (value.pageUrl == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.pageUrl);
        }
        if (value.path == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.path);
        }
        if (value.title== null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.title);
        }
        if (value.fileExt == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.fileExt);
        }
        if (value.dataType == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.dataType);
        }
        if (value.thumbnailPath == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.thumbnailPath);
        }
        if (value.status == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.status);
        }
        // Numeric fields are always bound as longs, with no null check.
        statement.bindLong(10, value.downloaded);
        statement.bindLong(11, value.progress);
        statement.bindLong( 12 , value.totalBytes);
        statement.bindLong(13,value.createdAt );
        // Placeholder 14 is the WHERE key. With id 7, the row whose _id is 7 is rewritten, and its
        // _id is set to 7 again.
        statement.bindLong(14, value.id);
    }
}
