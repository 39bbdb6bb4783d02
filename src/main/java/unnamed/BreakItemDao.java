package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Vault albums (album_info) and the items kept in them (image_item_info); AlbumItemDaoImpl
 * implements it.
 */
public interface BreakItemDao {
    void deleteItem(MediaItem item);

    void insertAlbum(TitledRecord album);

    void deleteItems(List<MediaItem> items);

    void insertItems(List<MediaItem> items);

    LiveData<AlbumSummary> observeAlbums();

    void updateItem(MediaItem item);

    LiveData<MediaItem> observeItemById(long id);

    TitledRecord getAlbumByName(String name);

    TitledRecord getAlbumByContentType(int contentType);

    LiveData<List<AlbumSummary>> observeAlbumsLatestFirst();

    MediaItem getItemById(long id);

    /**
     * The names the vault's service and share screen call.
     */
    default TitledRecord getAlbum(int contentType) {
        return getAlbumByContentType(contentType);
    }

    default MediaItem getMediaItem(Long id) {
        return getItemById(id);
    }

    default void delete(MediaItem item) {
        deleteItem(item);
    }
}
