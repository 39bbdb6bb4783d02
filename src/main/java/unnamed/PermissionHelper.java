package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The app's name for EasyPermissions: the same calls, handed on to it.
 */
public class PermissionHelper {
    /** Receives the results that onRequestPermissionsResult hands on. */
    public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static boolean checkPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        return EasyPermissions.somePermissionPermanentlyDenied(host, perms);
    }
}
