/*
 * Text watcher that, after each edit to the search field, stores the text on the fragment and
 * reloads the bookmark list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the bookmark list by the search field's text as it is typed.
 */
public class BookmarkSearchWatcher implements TextWatcher {
    public final BookmarkFragment fragment;

    public BookmarkSearchWatcher(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Stored first, so the fragment already holds the new text when reloadBookmarks runs.
        this.fragment.searchQuery = editable.toString();
        BookmarkFragment.reloadBookmarks(this.fragment);
    }

    /**
     * Only the final text is used, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
