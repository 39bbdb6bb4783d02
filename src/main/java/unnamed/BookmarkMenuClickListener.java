/*
 * Click handler for a row's menu button. It reads the holder's position at click time, so it
 * follows rows that have moved since they were bound.
 */
package unnamed;

import android.view.View;

/**
 * The row's menu button opens the bookmark's options menu.
 */
public class BookmarkMenuClickListener implements View.OnClickListener {
    public final BookmarkFragment.BookmarkAdapter.BookmarkViewHolder holder;
    public final BookmarkFragment.BookmarkAdapter adapter;

    public BookmarkMenuClickListener(BookmarkFragment.BookmarkAdapter.BookmarkViewHolder holder, BookmarkFragment.BookmarkAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int index = this.holder.getAdapterPosition();
        // A -1 position means the holder is not bound to a row; it is ignored rather than used to
        // index the item list.
        if (index != -1) {
            this.adapter.fragment.showItemMenu(this.adapter.items.get(index));
        }
    }
}
