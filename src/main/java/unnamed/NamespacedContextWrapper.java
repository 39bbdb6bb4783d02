/*
 * Context wrapper that places each storage location it overrides inside a namespace: directories
 * gain a subDirectory child, and preference names gain a prefix. Opening a database goes through
 * getDatabasePath, so databases land in the same namespaced folder. Calls not overridden here go
 * straight to the wrapped context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Wrap Context so that all accessors like {@link #getSharedPreferences} and {@link
 * #getDatabasePath} are namespaced with the given name.
 */
public class NamespacedContextWrapper extends ContextWrapper {
    /**
     * Joined to each preferences name with a colon in getSharedPreferences.
     */
    public final String preferencePrefix;
    public final String subDirectory;

    public NamespacedContextWrapper(Context context, String namespace, String subDirectory) {
        super(context);

        this.preferencePrefix = namespace;
        this.subDirectory = subDirectory;
    }

    @Override
    public File getCacheDir() {
        // Only the File object is built; unlike the database folder, the cache, files and external
        // folders are not created here.
        return new File(super.getCacheDir(), subDirectory);
    }

    @Override
    public File getDatabasePath(String name) {
        File origin = super.getDatabasePath(name);
        // For example, database "a.db" with subDirectory "x" resolves to the databases folder's
        // child x/a.db, and mkdirs creates x if it is missing.
        File dir = new File(origin.getParentFile(), subDirectory);
        dir.mkdirs();
        return new File(dir, name);
    }

    @TargetApi(8)
    @Override
    public File getExternalCacheDir() {
        // super returns null when external storage is unavailable, and so does this.
        File dir = super.getExternalCacheDir();
        return dir == null ? null : new File(dir, subDirectory);
    }

    @TargetApi(8)
    @Override
    public File getExternalFilesDir(String type) {
        // A null result from super, meaning no external directory, is returned as null, as in
        // getExternalCacheDir.
        File dir = super.getExternalFilesDir(type);
        return dir == null ? null : new File(dir, subDirectory);
    }

    @Override
    public File getFilesDir() {
        return new File(super.getFilesDir(), subDirectory);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // For example, namespace "n" and name "prefs" open the preferences file named "n:prefs".
        return super.getSharedPreferences(preferencePrefix + ":" + name, mode);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(
            String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Opens through SQLiteDatabase with the namespaced path, so getDatabasePath also creates
        // the folder first.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @TargetApi(11)
    @Override
    public SQLiteDatabase openOrCreateDatabase(
            String name,
            int mode,
            SQLiteDatabase.CursorFactory factory,
            DatabaseErrorHandler errorHandler) {
        // Same path handling as the three-argument form, with the error handler passed through to
        // SQLiteDatabase.
        return SQLiteDatabase.openOrCreateDatabase(
                getDatabasePath(name).getPath(),
                factory,
                errorHandler);
    }
}
