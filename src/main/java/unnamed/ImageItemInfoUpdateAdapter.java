/*
 * Room update adapter for the image_item_info table: createQuery gives the UPDATE statement and
 * bind fills it from one MediaItem, matching the row by _id. Room calls bind for each entity it
 * updates.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ImageItemInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<MediaItem> {
    public final AlbumItemDaoImpl dao;

    public ImageItemInfoUpdateAdapter(AlbumItemDaoImpl dao, RoomDatabase db) {
        super(db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement; the ten placeholders are the
        // nine SET columns followed by the WHERE key.
        return "UPDATE OR ABORT `image_item_info` SET `_id` = ?,`albumId` = ?,`name` = ?,`parent` = ?,`extension` = ?,`path` = ?,`tempPath` = ?,`imagePath` = ?,`createAt` = ? WHERE `_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, MediaItem value) {
        // Placeholder indexes are 1-based. The id fills both index 1 and index 10, so the row is
        // matched by its own key and that key is written back unchanged.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.albumId);
        // Each string field is bound as SQL NULL when it is null instead of being passed to
        // bindString; the same pattern repeats for indexes 4 through 8.
        if (value.name == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.name);
        }
        if (value.parent == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.parent);
        }
        if (value.extension == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.extension);
        }
        if (value.path == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.path);
        }
        if (value.tempPath == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.tempPath);
        }
        if (value.imagePath == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.imagePath);
        }
        // createAt is bound as a long, so the column receives an integer value.
        stmt.bindLong(9, value.createAt);
        stmt.bindLong(10, value.id);
    }
}
