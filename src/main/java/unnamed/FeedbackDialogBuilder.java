/*
 * Setters collect the mode, icon and a click listener, and build() reads them, so the setters must
 * run first. build() makes an AlertDialog titled with the app name, with OK and Cancel buttons.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.R;

/**
 * Builds the dialog that asks the user to rate the app. Mode 1 shows the stars.
 */
public class FeedbackDialogBuilder {
    public final Context context;
    public final int theme;
    public int mode;
    public int icon;
    public DialogInterface.OnClickListener listener;

    public FeedbackDialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * One listener serves both buttons, and its which argument tells OK from Cancel. With a null
     * listener, both buttons just close the dialog.
     */
    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme)
                .setIcon(icon)
                .setTitle(R.string.app_name)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener);
        // Any mode other than 1 leaves the dialog without a rating bar, including the default 0
        // when setMode is never called.
        if (mode == 1) {
            builder.setView(new RatingBar(context));
        }
        return builder.create();
    }
}
