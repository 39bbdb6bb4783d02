/*
 * A click listener that opens the add dialog by passing its bookmark fragment to the static
 * openAddDialog, whichever view was clicked.
 */
package unnamed;

import android.view.View;

/**
 * Opens the empty add-bookmark dialog.
 */
public class AddBookmarkClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public AddBookmarkClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BookmarkFragment.openAddDialog(this.fragment);
    }
}
