/*
 * A single shared instance wraps the preferences file. getInstance replaces that instance when it
 * is called with a different application context. Writes use apply, which updates memory at once
 * and saves to disk later, so a read right after a write already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.downloader.allvideodownloader.DownloadApp;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's key-value store (flags, vault PIN and e-mail, pending download ids), kept in the
 * SharedPreferences file named after the package.
 */
public class AppPreferences {
    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        return getInstance(DownloadApp.getAppContext());
    }

    public static synchronized AppPreferences getInstance(Context context) {
        // When getApplicationContext returns null, the context that was passed in is used instead.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Contexts are compared by identity, so a different context object replaces the shared
        // instance.
        if (instance == null || instance.context != appContext) {
            instance = new AppPreferences(appContext);
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // The stored value of any type is cast to T without a check. For example, an int stored
        // under the key and read as get(key, "") throws ClassCastException where the caller uses
        // it as a String. A key with no value returns the default.
        Object value = prefs.getAll().get(key);
        return value != null ? (T) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** Returns a copy that the caller may change; empty when the key is absent. */
    public Set<String> getStringSet(String key) {
        // Changes the caller makes to the returned set never reach the stored set.
        return new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
    }

    public void putStringSet(String key, Set<String> values) {
        // The set is copied here, so later changes to the caller's set are not saved.
        prefs.edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
