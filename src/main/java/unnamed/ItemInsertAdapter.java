/*
 * Inserts MediaItem rows into image_item_info; bind fills the nine placeholders in the column
 * order that createQuery lists, so the two must change together.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ItemInsertAdapter extends EntityInsertionAdapter<MediaItem> {
    public final AlbumItemDaoImpl dao;

    public ItemInsertAdapter(AlbumItemDaoImpl dao, RoomDatabase db) {
        super(db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes an unset id of 0 as NULL so the key can be generated, while a
        // nonzero id is stored as given; OR ABORT makes an insert with an existing id fail.
        return "INSERT OR ABORT INTO `image_item_info` (`_id`,`albumId`,`name`,`parent`,`extension`,`path`,`tempPath`,`imagePath`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, MediaItem value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.albumId);
        DownloadDaoImpl.bindText(stmt, 3, value.name);
        DownloadDaoImpl.bindText(stmt, 4, value.parent);
        DownloadDaoImpl.bindText(stmt, 5, value.extension);
        DownloadDaoImpl.bindText(stmt, 6, value.path);
        DownloadDaoImpl.bindText(stmt, 7, value.tempPath);
        DownloadDaoImpl.bindText(stmt, 8, value.imagePath);
        stmt.bindLong(9, value.createAt);
    }
}
