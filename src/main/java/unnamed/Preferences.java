package unnamed;

/**
 * The app's key-value store under the name the vault activity uses.
 */
public class Preferences {

    public static AppPreferences getInstance() {
        return AppPreferences.getInstance();
    }
}
