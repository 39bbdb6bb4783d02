package com.video.downloader.allvideodownloader.db.core.database;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.AlbumItemDaoImpl;
import unnamed.BreakItemDao;
import unnamed.DatabaseConfig;
import unnamed.DatabaseOpenCallback;
import unnamed.DownloadDao;
import unnamed.DownloadDaoImpl;
import unnamed.OpenHelperDelegate;
import unnamed.SqlDatabase;
import unnamed.SupportOpenHelper;
import unnamed.TableInvalidationTracker;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile DownloadDao _downloadDao;

  public volatile BreakItemDao _breakItemDao;

  // Accessors to the database's callback list for the open callback
  public static List getCallbacks(AppDatabase_Impl impl) {
    return impl.h;
  }

  public static List callbacksOf(AppDatabase_Impl impl) {
    return impl.h;
  }

  public static List getCallbackList(AppDatabase_Impl impl) {
    return impl.h;
  }

  public static List callbackListOf(AppDatabase_Impl impl) {
    return impl.h;
  }

  public static List getRegisteredCallbacks(AppDatabase_Impl impl) {
    return impl.h;
  }

  public static List registeredCallbacksOf(AppDatabase_Impl impl) {
    return impl.h;
  }

  /**
   * Stores the database on the instance and returns the same object so the call can be used
   * inline.
   */
  public static SqlDatabase setDatabase(AppDatabase_Impl impl, SqlDatabase database) {
    impl.a = database;
    return database;
  }

  public static void initialize(AppDatabase_Impl impl, SqlDatabase database) {
    impl.a(database);
  }

  @Override
  public SupportOpenHelper a(DatabaseConfig configuration) {
    // Open and upgrade callbacks go through DatabaseOpenCallback bound to this database; the
    // helper is built from the caller's name, context and factory.
    final OpenHelperDelegate _openHelperDelegate = new OpenHelperDelegate(configuration, new DatabaseOpenCallback(this, 1), "4b2b258f175e6cdfafd65371c646ee8a", "a044a9bc3696a510052cc3e058295081");
    final SupportOpenHelper.SupportConfiguration.SupportConfigurationBuilder _sqliteConfigBuilder = SupportOpenHelper.SupportConfiguration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelperDelegate);
    SupportOpenHelper.SupportConfiguration _supportConfiguration = _sqliteConfigBuilder.build();
    final SupportOpenHelper _helper = configuration.openHelperFactory.create(_supportConfiguration);
    return _helper;
  }

  @Override
  public TableInvalidationTracker d() {
    // No shadow tables or views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these table names are tracked for invalidation, so a table left out here never notifies
    // observers of changes.
    return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "break_item","album_info","image_item_info","history","download");
  }

  @Override
  public DownloadDao getDownloadDao() {
    // Double-checked lazy init. The volatile field lets the fast path skip the lock, and the
    // second null check under the lock stops two threads from each creating a DAO.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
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
          // BreakItemDao is served by AlbumItemDaoImpl.
          _breakItemDao = new AlbumItemDaoImpl(this);
        }
        return _breakItemDao;
      }
    }
  }
}
