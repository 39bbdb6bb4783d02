package unnamed;

/**
 * The app's key-value store under the name the vault screens use.
 */
public class Preferences2 {

    public static AppPreferences getInstance() {
        return AppPreferences.getInstance();
    }
}
