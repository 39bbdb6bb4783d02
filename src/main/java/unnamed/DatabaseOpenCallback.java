/*
 * Manages the lifecycle of the app's Room database schema. createAllTables builds five tables with
 * their indexes, plus the master row that holds the schema identity hash. dropAllTables removes
 * those five tables. validateMigration checks each table against a hand-built expected schema and
 * throws IllegalStateException at the first mismatch. onOpen stores the connection into the shared
 * database object, turns on foreign keys, runs initialization and then notifies the registered
 * callbacks, while onCreate only notifies them. RoomOpenHelper decides when each hook runs:
 * createAllTables on a fresh file, and the migrate and validate hooks around upgrades.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.video.downloader.allvideodownloader.db.core.database.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DatabaseOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * This is the shared Room database object. The open hooks reach its stored connection, its
     * setup step and its callback list only through static accessors on AppDatabase_Impl.
     */
    public final AppDatabase_Impl database;

    public DatabaseOpenCallback(AppDatabase_Impl _database, int version) {
        super(version);
        database = _database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase supportDatabase) {
        // Unlike the other four tables, break_item has no AUTOINCREMENT and no index of its own.
        // This matches the empty index set that validateMigration expects for it.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `break_item` (`id` INTEGER NOT NULL, `name` TEXT, `appName` TEXT, `path` TEXT, `extension` TEXT, `breakin` INTEGER, `orientation` INTEGER, `create_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `album_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `createAt` INTEGER NOT NULL, `contentType` INTEGER NOT NULL)");
        // Every table keyed by _id also gets a unique index on _id under a fixed name.
        // validateMigration looks for these indexes by name, so a schema without one fails
        // validation.
        supportDatabase.execSQL("CREATE UNIQUE INDEX `index_album_info__id` ON `album_info` (`_id`)");
        // Deleting an album_info row deletes its image_item_info rows through ON DELETE CASCADE.
        // This only happens while the connection has foreign keys enabled, which onOpen turns on.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `image_item_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `albumId` INTEGER NOT NULL, `name` TEXT, `parent` TEXT, `extension` TEXT, `path` TEXT, `tempPath` TEXT, `imagePath` TEXT, `createAt` INTEGER NOT NULL, FOREIGN KEY(`albumId`) REFERENCES `album_info`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        supportDatabase.execSQL("CREATE UNIQUE INDEX `index_image_item_info__id` ON `image_item_info` (`_id`)");
        // This index is not unique because many images share one albumId. Its expected form in
        // validateMigration uses unique = false.
        supportDatabase.execSQL("CREATE  INDEX `index_image_item_info_albumId` ON `image_item_info` (`albumId`)");
        // image_id is NOT NULL but has no foreign key, so history rows stay when image or album
        // rows are deleted.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `image_id` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `contentType` INTEGER NOT NULL)");
        supportDatabase.execSQL("CREATE UNIQUE INDEX `index_history__id` ON `history` (`_id`)");
        // data_downloaded, data_progress, data_total and createAt are NOT NULL with no DEFAULT, so
        // every insert must supply them.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `download` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_download_url` TEXT, `data_base_url` TEXT, `path` TEXT, `data_filename_no_ext` TEXT, `data_file_ext` TEXT, `data_type` TEXT, `data_path` TEXT, `data_status` TEXT, `data_downloaded` INTEGER NOT NULL, `data_progress` INTEGER NOT NULL, `data_total` INTEGER NOT NULL, `createAt` INTEGER NOT NULL)");
        supportDatabase.execSQL("CREATE UNIQUE INDEX `index_download__id` ON `download` (`_id`)");
        // room_master_table holds a single row with id 42 that stores the schema identity hash.
        // INSERT OR REPLACE keeps it to one row even if this runs again. Room compares this hash
        // on open to decide whether the file matches the compiled schema.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b2b258f175e6cdfafd65371c646ee8a')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase supportDatabase) {
        // Only the five app tables are dropped, and room_master_table is left in place. When Room
        // recreates the schema destructively, it calls this before createAllTables.
        supportDatabase.execSQL("DROP TABLE IF EXISTS `break_item`");
        supportDatabase.execSQL("DROP TABLE IF EXISTS `album_info`");
        supportDatabase.execSQL("DROP TABLE IF EXISTS `image_item_info`");
        supportDatabase.execSQL("DROP TABLE IF EXISTS `history`");
        supportDatabase.execSQL("DROP TABLE IF EXISTS `download`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase supportDatabase) {
        // A null list means there is nothing to notify. Otherwise each callback in list order gets
        // onCreate with the same connection.
        List list = AppDatabase_Impl.getCallbacks(database);
        if (list != null) {
            int listSize = list.size();

            for(int i = 0; i < listSize; ++i) {
                ((RoomDatabase.Callback) list.get(i)).onCreate(supportDatabase);
            }
        }

    }

    @Override
    public void onOpen(SupportSQLiteDatabase supportDatabase) {
        // The connection is stored first, so it is already set on the database object before
        // initialize and the callbacks run.
        AppDatabase_Impl.setDatabase(database, supportDatabase);
        supportDatabase.execSQL("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.initialize(database, supportDatabase);
        // The callbacks' onOpen runs last, after the connection is stored and initialized.
        List list = AppDatabase_Impl.getCallbacks(database);
        if (list != null) {
            int listSize = list.size();
            for(int i = 0; i < listSize; ++i) {
                ((RoomDatabase.Callback) list.get(i)).onOpen(supportDatabase);
            }
        }

    }
    @Override
    public void onPostMigrate(SupportSQLiteDatabase supportDatabase) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase supportDatabase) {
        // None of the tables created in createAllTables is an FTS table.
        DBUtil.dropFtsSyncTriggers(supportDatabase);
    }

    /**
     * Rebuilds the expected schema of each table and compares it with what TableInfo.read finds.
     * Every entry must mirror the CREATE statements in createAllTables: same names, types, NOT NULL
     * flags, keys and indexes.
     */
    @Override
    public void validateMigration(SupportSQLiteDatabase supportDatabase) {
        // Each TableInfo.Column takes a name, a type, a notNull flag and a primary-key position.
        // Position 1 marks the only key column and 0 marks every other column. notNull must equal
        // the NOT NULL in the CREATE statement, so id and create_at are true while the TEXT
        // columns are false.
        HashMap<String, TableInfo.Column> columnsBreak = new HashMap<>(8);
        columnsBreak.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        columnsBreak.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        columnsBreak.put("appName", new TableInfo.Column("appName", "TEXT", false, 0));
        columnsBreak.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        columnsBreak.put("extension", new TableInfo.Column("extension", "TEXT", false, 0));
        columnsBreak.put("breakin", new TableInfo.Column("breakin", "INTEGER", false, 0));
        columnsBreak.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0));
        columnsBreak.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0));
        // Empty sets mean break_item must have neither foreign keys nor indexes. An index left
        // behind by a migration would make the comparison fail.
        HashSet<TableInfo.ForeignKey> foreignKeysBreak = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesBreak = new HashSet<>(0);
        TableInfo infoBreak = new TableInfo("break_item", columnsBreak, foreignKeysBreak, indicesBreak);
        // TableInfo.read builds the same structure from the live table, so the two objects can be
        // compared with equals.
        TableInfo existingBreak = TableInfo.read(supportDatabase, "break_item");
        // Any difference stops the open. The message prints the expected and found schemas one
        // after the other, so comparing the two shows the mismatching column, key or index.
        if (!infoBreak.equals(existingBreak)) {
            throw new IllegalStateException("Migration didn't properly handle break_item(com.video.downloader.allvideodownloader.db.core.database.entity.BreakItem).\n Expected:\n" + infoBreak + "\n Found:\n" + existingBreak);
        }

        HashMap<String, TableInfo.Column> columnsAlbum = new HashMap<>(4);
        columnsAlbum.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        columnsAlbum.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        columnsAlbum.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0));
        columnsAlbum.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeysAlbum = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesAlbum = new HashSet<>(1);
        // The index is given by name, uniqueness and column list, and all three must agree with
        // the CREATE UNIQUE INDEX statement.
        indicesAlbum.add(new TableInfo.Index("index_album_info__id", true, Arrays.asList("_id")));
        TableInfo infoAlbum = new TableInfo("album_info", columnsAlbum, foreignKeysAlbum, indicesAlbum);
        TableInfo existingAlbum = TableInfo.read(supportDatabase, "album_info");
        if (!infoAlbum.equals(existingAlbum)) {
            throw new IllegalStateException("Migration didn't properly handle album_info(com.video.downloader.allvideodownloader.db.core.database.entity.Album).\n Expected:\n" + infoAlbum + "\n Found:\n" + existingAlbum);
        }

        HashMap<String, TableInfo.Column> columnsImage = new HashMap<>(9);
        columnsImage.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        columnsImage.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0));
        columnsImage.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        columnsImage.put("parent", new TableInfo.Column("parent", "TEXT", false, 0));
        columnsImage.put("extension", new TableInfo.Column("extension", "TEXT", false, 0));
        columnsImage.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        columnsImage.put("tempPath", new TableInfo.Column("tempPath", "TEXT", false, 0));
        columnsImage.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        columnsImage.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeysImage = new HashSet<>(1);
        // The arguments are the referenced table, onDelete, onUpdate, the local columns and the
        // referenced columns. CASCADE and NO ACTION must stay in that order to match ON DELETE
        // CASCADE and ON UPDATE NO ACTION in the CREATE statement.
        foreignKeysImage.add(new TableInfo.ForeignKey("album_info", "CASCADE", "NO ACTION", Arrays.asList("albumId"), Arrays.asList("_id")));
        HashSet<TableInfo.Index> indicesImage = new HashSet<>(2);
        indicesImage.add(new TableInfo.Index("index_image_item_info__id", true, Arrays.asList("_id")));
        indicesImage.add(new TableInfo.Index("index_image_item_info_albumId", false, Arrays.asList("albumId")));
        TableInfo infoImage = new TableInfo("image_item_info", columnsImage, foreignKeysImage, indicesImage);
        TableInfo existingImage = TableInfo.read(supportDatabase, "image_item_info");
        if (!infoImage.equals(existingImage)) {
            throw new IllegalStateException("Migration didn't properly handle image_item_info(com.video.downloader.allvideodownloader.db.core.database.entity.ImageItem).\n Expected:\n" + infoImage + "\n Found:\n" + existingImage);
        }

        HashMap<String, TableInfo.Column> columnsHistory = new HashMap<>(6);
        columnsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        columnsHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        columnsHistory.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        // image_id is checked only as a NOT NULL integer, with no foreign key expected, so the
        // foreign key set is empty.
        columnsHistory.put("image_id", new TableInfo.Column("image_id", "INTEGER", true, 0));
        columnsHistory.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0));
        columnsHistory.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeysHistory = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesHistory = new HashSet<>(1);
        indicesHistory.add(new TableInfo.Index("index_history__id", true, Arrays.asList("_id")));
        TableInfo infoHistory = new TableInfo("history", columnsHistory, foreignKeysHistory, indicesHistory);
        TableInfo existingHistory = TableInfo.read(supportDatabase, "history");
        if (!infoHistory.equals(existingHistory)) {
            throw new IllegalStateException("Migration didn't properly handle history(com.video.downloader.allvideodownloader.db.core.database.entity.History).\n Expected:\n" + infoHistory + "\n Found:\n" + existingHistory);
        }

        // The map capacity equals the column count. Columns are compared by map content, so the
        // order of the put calls does not matter.
        HashMap<String, TableInfo.Column> columnsDownload = new HashMap<>(13);
        columnsDownload.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        columnsDownload.put("data_download_url", new TableInfo.Column("data_download_url", "TEXT", false, 0));
        columnsDownload.put("data_base_url", new TableInfo.Column("data_base_url", "TEXT", false, 0));
        columnsDownload.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        columnsDownload.put("data_filename_no_ext", new TableInfo.Column("data_filename_no_ext", "TEXT", false, 0));
        columnsDownload.put("data_file_ext", new TableInfo.Column("data_file_ext", "TEXT", false, 0));
        columnsDownload.put("data_type", new TableInfo.Column("data_type", "TEXT", false, 0));
        columnsDownload.put("data_path", new TableInfo.Column("data_path", "TEXT", false, 0));
        columnsDownload.put("data_status", new TableInfo.Column("data_status", "TEXT", false, 0));
        columnsDownload.put("data_downloaded", new TableInfo.Column("data_downloaded", "INTEGER", true, 0));
        columnsDownload.put("data_progress", new TableInfo.Column("data_progress", "INTEGER", true, 0));
        columnsDownload.put("data_total", new TableInfo.Column("data_total", "INTEGER", true, 0));
        columnsDownload.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeysDownload = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesDownload = new HashSet<>(1);
        indicesDownload.add(new TableInfo.Index("index_download__id", true, Arrays.asList("_id")));
        TableInfo infoDownload = new TableInfo("download", columnsDownload, foreignKeysDownload, indicesDownload);
        // download is the last table checked, so any mismatch in the earlier tables throws before
        // this read happens.
        TableInfo existingDownload = TableInfo.read(supportDatabase, "download");
        if (!infoDownload.equals(existingDownload)) {
            throw new IllegalStateException("Migration didn't properly handle download(com.video.downloader.allvideodownloader.db.core.database.entity.Download).\n Expected:\n" + infoDownload + "\n Found:\n" + existingDownload);
        }

    }
}
