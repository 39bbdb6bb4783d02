package unnamed;

/**
 * The edit-bookmark dialog's close icon cancels the dialog.
 */
public class CancelEditClickListener extends DismissDialogClickListener {
    public CancelEditClickListener(BookmarkFragment fragment, BookmarkDialog dialog) {
        super(fragment, dialog);
    }
}
