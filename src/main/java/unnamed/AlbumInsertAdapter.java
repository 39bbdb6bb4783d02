package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class AlbumInsertAdapter extends EntityInsertionAdapter<TitledRecord> {
    public final AlbumItemDaoImpl dao;

    public AlbumInsertAdapter(AlbumItemDaoImpl dao, RoomDatabase db) {
        super(db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `album_info` (`_id`,`name`,`createAt`,`contentType`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TitledRecord value) {
        // The same pairing as AlbumItemDaoImpl reads back.
        stmt.bindLong(1, value.sizeBytes);
        DownloadDaoImpl.bindText(stmt, 2, value.title);
        stmt.bindLong(3, value.timeStamp);
        stmt.bindLong(4, value.status);
    }
}
