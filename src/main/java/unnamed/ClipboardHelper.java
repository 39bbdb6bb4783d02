/*
 * Copies text to the system clipboard, using a ClipData on API 11 (Honeycomb) and newer and the
 * older setText call below that.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardHelper {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyToClipboard(final Context context, final String text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Replaces any current clip with a plain-text clip that has an empty label.
            clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        } else {
            clipboard.setText(text);
        }
    }
}
