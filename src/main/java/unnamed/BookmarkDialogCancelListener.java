/*
 * View click handler that cancels the BookmarkDialog it was constructed with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class BookmarkDialogCancelListener implements View.OnClickListener {
    public final DialogOwner owner;
    public final BookmarkDialog dialog;

    public BookmarkDialogCancelListener(DialogOwner owner, BookmarkDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
