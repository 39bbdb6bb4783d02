package unnamed;

import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The first album row of the query with its items, or null when there is none. The album list
 * query that it wraps releases the statement.
 */
public class AlbumLiveQuery implements Callable<AlbumSummary> {
    public final AlbumSummaryListCallable albums;

    public AlbumLiveQuery(AlbumItemDaoImpl dao, RoomSQLiteQuery query) {
        this.albums = new AlbumSummaryListCallable(dao, query);
    }

    @Override
    public AlbumSummary call() throws Exception {
        List<AlbumSummary> list = albums.call();
        return list.isEmpty() ? null : list.get(0);
    }
}
