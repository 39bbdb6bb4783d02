package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Lets vector drawables be used from resources before the first activity starts.
 */
public class StartupConfig {
    public static void setEnabled(boolean enabled) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled);
    }
}
