package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builder of the settings screen's confirmation dialog (androidx AlertDialog).
 */
public class AppAlertDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context, int theme) {
            super(context, theme);
        }
    }
}
