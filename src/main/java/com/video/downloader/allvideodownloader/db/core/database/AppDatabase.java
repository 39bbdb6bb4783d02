/*
 * Abstract Room database that exposes the download DAO and the break-item DAO used by the app.
 */
package com.video.downloader.allvideodownloader.db.core.database;

import androidx.room.RoomDatabase;

import unnamed.BreakItemDao;
import unnamed.DownloadDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DownloadDao getDownloadDao();

    public abstract BreakItemDao getBreakItemDao();

}
