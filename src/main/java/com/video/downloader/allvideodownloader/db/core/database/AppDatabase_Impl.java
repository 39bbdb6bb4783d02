/*
 * Room's implementation of AppDatabase over five tables. It builds the SQLite open helper around a
 * DatabaseOpenCallback, registers the tables with the invalidation tracker, wipes them all in one
 * transaction, and hands out DAOs that are created lazily and then reused. The static helpers
 * expose protected RoomDatabase state (the callback list, the open database, the tracker setup) to
 * code outside the class that holds this instance.
 */
package com.video.downloader.allvideodownloader.db.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.AlbumItemDaoImpl;
import unnamed.BreakItemDao;
import unnamed.DatabaseOpenCallback;
import unnamed.DownloadDao;
import unnamed.DownloadDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked null check in getDownloadDao sees a DAO that is fully built by
   * another thread.
   */
  public volatile DownloadDao _downloadDao;

  public volatile BreakItemDao _breakItemDao;

  // Accessor to the database's callback list for the open callback
  public static List getCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Returns the same database it stores, so a caller can assign and use it in one expression.
   */
  public static SupportSQLiteDatabase setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  /**
   * Starts the invalidation tracker on the opened database; table-change notifications depend on
   * it.
   */
  public static void initialize(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are the schema hashes that RoomOpenHelper checks against the database it
    // opens, and the callback receives this instance and the value 1.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(configuration, new DatabaseOpenCallback(this, 1), "4b2b258f175e6cdfafd65371c646ee8a", "a044a9bc3696a510052cc3e058295081");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelperDelegate);
    SupportSQLiteOpenHelper.Configuration _supportConfiguration = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_supportConfiguration);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names listed here are the ones whose writes notify observers; a new table left out
    // of this list would not refresh live queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "break_item","album_info","image_item_info","history","download");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit, so the DELETE order below cannot fail on
      // references between tables.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `break_item`");
      _db.execSQL("DELETE FROM `album_info`");
      _db.execSQL("DELETE FROM `image_item_info`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `download`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      // Double-checked locking: the second null check inside the lock stops two threads from each
      // creating a DAO.
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public BreakItemDao getBreakItemDao() {
    if (_breakItemDao != null) {
      return _breakItemDao;
    } else {
      synchronized(this) {
        if(_breakItemDao == null) {
          // Built lazily with the same locking as getDownloadDao, and the object typed as
          // AlbumItemDaoImpl serves as the BreakItemDao.
          _breakItemDao = new AlbumItemDaoImpl(this);
        }
        return _breakItemDao;
      }
    }
  }
}
