/*
 * Handles the dismiss button of a browser snackbar: it hides the snackbar, then calls the action's
 * onDismiss hook.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The dismiss button of an action snackbar: closes it and tells the action.
 */
public class SnackbarDismissListener implements View.OnClickListener {
    public final WebBrowserActivity activity;
    public final Snackbar snackbar;
    public final SnackbarAction action;

    public SnackbarDismissListener(WebBrowserActivity activity, Snackbar snackbar, SnackbarAction action) {
        this.activity = activity;
        this.snackbar = snackbar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the bar closes even when onDismiss does nothing, as in the base
        // SnackbarAction.
        snackbar.dismiss();
        action.onDismiss();
    }
}
