package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Vault albums and items for the view model, as LiveData.
 */
public class VaultRepository {
    public final BreakItemDao dao;
    public final Executor executor;

    public VaultRepository(BreakItemDao dao, Executor executor) {
        this.dao = dao;
        this.executor = executor;
    }

    public LiveData<List<AlbumSummary>> getAlbums() {
        return dao.observeAlbumsLatestFirst();
    }

    /**
     * Every album's items in one list, in the order the vault's grid shows them, so that a
     * position in the grid is the same position in the pager.
     */
    public LiveData<AlbumSummary> getAlbum() {
        return Transformations.map(dao.observeAlbumsLatestFirst(), albums -> {
            AlbumSummary all = new AlbumSummary();
            all.items = new ArrayList<>();
            for (AlbumSummary album : albums) {
                all.items.addAll(album.items);
            }
            return all;
        });
    }

    public LiveData<MediaItem> getItem(long id) {
        return dao.observeItemById(id);
    }
}
