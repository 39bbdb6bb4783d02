/*
 * Long-press handler for a bookmark row: it maps the holder's current adapter position to an item
 * and asks the owning fragment to show that item's menu.
 */
package unnamed;

import android.view.View;

/**
 * A long press on a bookmark opens its options menu.
 */
public class BookmarkItemLongClickListener implements View.OnLongClickListener {
    public final BookmarkFragment.BookmarkAdapter.BookmarkViewHolder holder;
    public final BookmarkFragment.BookmarkAdapter adapter;

    public BookmarkItemLongClickListener(BookmarkFragment.BookmarkAdapter.BookmarkViewHolder holder, BookmarkFragment.BookmarkAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        int index = this.holder.getAdapterPosition();
        // -1 means the holder has no adapter position at the moment, as while its row is being
        // removed; returning false leaves the press unconsumed.
        if (index == -1) {
            return false;
        }
        this.adapter.fragment.showItemMenu(this.adapter.items.get(index));
        // Returning true consumes the long press, so no other handling follows.
        return true;
    }
}
