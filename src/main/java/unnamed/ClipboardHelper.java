package unnamed;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardHelper {
    @TargetApi(11)
    public static void copyToClipboard(final Context context, final String text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        if (Build.VERSION.SDK_INT >= 11) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        } else {
            clipboard.setText(text);
        }
    }
}
