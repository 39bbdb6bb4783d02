package unnamed;

import android.content.pm.PackageManager;

public class PackageUtils {
    /** True when the Play Store app is installed. */
    public static boolean hasPlayStore(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
