package unnamed;

import android.view.View;

/**
 * What the buttons of an action snackbar do: the action button calls onClick and the dismiss
 * button calls onDismiss. This base does nothing for either, which suits a plain "OK"; a
 * subclass such as the SSL warning overrides them.
 */
public class SnackbarAction implements View.OnClickListener {
    public final Object owner;

    public SnackbarAction(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }

    public void onDismiss() {
    }
}
