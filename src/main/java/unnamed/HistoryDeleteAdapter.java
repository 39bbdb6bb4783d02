package unnamed;

import androidx.room.RoomDatabase;

public class HistoryDeleteAdapter extends DeletionAdapter<DownloadEntry> {
    public final DownloadDaoImpl historyDao;

    public HistoryDeleteAdapter(DownloadDaoImpl historyDao, RoomDatabase __db) {
        super(__db);
        this.historyDao = historyDao;
    }

    @Override
    public void bind(SqlStatement stmt, DownloadEntry value) {
        // SQL parameters are numbered from 1; this single value fills the only placeholder.
        stmt.bindValue(1, value.createdTime);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `history` WHERE `_id` = ?";
    }
}
