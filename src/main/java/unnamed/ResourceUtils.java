package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks and colours, through androidx's ContextCompat.
 */
public class ResourceUtils {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
