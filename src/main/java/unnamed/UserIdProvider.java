package unnamed;

import java.util.UUID;

/**
 * The id this installation reports under: a random UUID made on first use and kept in the app's
 * preferences. multiCore lets the app's thread pool use every processor.
 */
public class UserIdProvider {
    public static final String KEY_USER_ID = "user_id";
    public static boolean multiCore = false;

    public static synchronized String getUserId() {
        AppPreferences preferences = AppPreferences.getInstance();
        String id = preferences.getString(KEY_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.putString(KEY_USER_ID, id);
        }
        return id;
    }
}
