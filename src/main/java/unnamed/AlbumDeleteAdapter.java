package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes an album row; its items go with it through the ON DELETE CASCADE of image_item_info.
 */
public class AlbumDeleteAdapter extends EntityDeletionOrUpdateAdapter<TitledRecord> {
    public final AlbumItemDaoImpl dao;

    public AlbumDeleteAdapter(AlbumItemDaoImpl dao, RoomDatabase db) {
        super(db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `album_info` WHERE `_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TitledRecord value) {
        stmt.bindLong(1, value.sizeBytes);
    }
}
