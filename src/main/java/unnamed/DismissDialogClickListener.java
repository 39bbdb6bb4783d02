/*
 * A click cancels the stored BookmarkDialog; the fragment is kept alongside, and
 * CancelEditClickListener reuses this for the edit dialog.
 */
package unnamed;

import android.view.View;

/**
 * The add-bookmark dialog's close icon cancels the dialog.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;
    public final BookmarkDialog dialog;

    public DismissDialogClickListener(BookmarkFragment fragment, BookmarkDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
