package unnamed;

import androidx.lifecycle.LiveData;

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

    public LiveData<AlbumSummary> getAlbum() {
        return dao.observeAlbums();
    }

    public LiveData<MediaItem> getItem(long id) {
        return dao.observeItemById(id);
    }
}
