package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Runs first, while the application attaches its context: installs the secondary dex files.
 */
public class AppInitializer {
    public static void init(Context context) {
        MultiDex.install(context);
    }
}
