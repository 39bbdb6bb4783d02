/*
 * Room deletion adapter that removes one row from the history table for each DownloadEntry,
 * filling the single placeholder of its DELETE statement from that entry.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class HistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<DownloadEntry> {
    public final DownloadDaoImpl historyDao;

    public HistoryDeleteAdapter(DownloadDaoImpl historyDao, RoomDatabase __db) {
        super(__db);
        this.historyDao = historyDao;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DownloadEntry value) {
        // Index 1 is the only placeholder in the query, and it is bound from createdTime.
        stmt.bindLong(1, value.createdTime);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `history` WHERE `_id` = ?";
    }
}
