/*
 * Deletes MediaItem rows from image_item_info by primary key: createQuery supplies a statement
 * with one placeholder and bind fills it with the item's id, so no other field affects which row
 * goes.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ItemDeleteAdapter extends EntityDeletionOrUpdateAdapter<MediaItem> {
    public final AlbumItemDaoImpl dao;

    public ItemDeleteAdapter(AlbumItemDaoImpl dao, RoomDatabase db) {
        super(db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `image_item_info` WHERE `_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, MediaItem value) {
        stmt.bindLong(1, value.id);
    }
}
