/*
 * Handles the action button of a browser snackbar: it hides the snackbar, then runs the action's
 * onClick with the clicked view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The action button of an action snackbar: closes it and runs the action.
 */
public class SnackbarRetryListener implements View.OnClickListener {
    public final WebBrowserActivity activity;
    public final Snackbar snackbar;
    public final SnackbarAction action;

    public SnackbarRetryListener(WebBrowserActivity activity, Snackbar snackbar, SnackbarAction action) {
        this.activity = activity;
        this.snackbar = snackbar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
        // The clicked view is passed on; the base SnackbarAction ignores it, so only a subclass
        // gives this button an effect beyond closing.
        action.onClick(view);
    }
}
