/*
 * Wraps a snackbar action's click listener so the snackbar's b is called with 1 after the wrapped
 * listener runs.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarActionListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final Snackbar snackbar;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        // Runs after the caller's listener returns; if that listener throws, this step is skipped.
        this.snackbar.b(1);
    }
}
