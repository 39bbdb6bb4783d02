package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builders of the app's alert dialogs (androidx AlertDialog).
 */
public class AlertDialog2 {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context, int theme) {
            super(context, theme);
        }
    }

    public static class AlertDialogBuilder extends AlertDialog.Builder {
        public AlertDialogBuilder(Context context, int theme) {
            super(context, theme);
        }
    }
}
