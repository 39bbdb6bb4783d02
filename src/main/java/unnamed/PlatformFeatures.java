/*
 * Holds a flag telling whether the device's API level supports immersive mode.
 */
package unnamed;

import android.os.Build;

public class PlatformFeatures {
    // View.SYSTEM_UI_FLAG_IMMERSIVE exists from API 19.
    public static final boolean immersiveSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
}
