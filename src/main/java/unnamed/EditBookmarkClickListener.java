package unnamed;

import android.widget.EditText;

/**
 * Saves the edit dialog like the add dialog, in place of the edited bookmark.
 */
public class EditBookmarkClickListener extends SaveBookmarkClickListener {
    public final BookmarkItem item;

    public EditBookmarkClickListener(BookmarkFragment fragment, EditText urlInput, EditText titleInput, BookmarkItem item, BookmarkDialog dialog) {
        super(fragment, urlInput, titleInput, dialog);
        this.item = item;
    }

    @Override
    public void store(DownloadEntry entry) {
        this.fragment.viewModel.delete(this.item.entry);
        super.store(entry);
    }
}
