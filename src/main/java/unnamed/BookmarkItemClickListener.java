/*
 * Handles a tap on a bookmark row. It looks up the tapped entry through the holder's adapter, then
 * either opens the browser activity with that entry's text as a URI or shows the add-bookmark
 * dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.video.downloader.allvideodownloader.AppStartBrowserActivity;

public class BookmarkItemClickListener implements View.OnClickListener {

    public final BookmarkFragment.BookmarkAdapter.BookmarkViewHolder holder;
    public final BookmarkFragment.BookmarkAdapter parent;

    public BookmarkItemClickListener(BookmarkFragment.BookmarkAdapter.BookmarkViewHolder holder, BookmarkFragment.BookmarkAdapter parent) {
        super();
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The adapter position is -1 (RecyclerView's NO_POSITION) when the holder is not bound to
        // an item, for example after removal or before layout; such taps are ignored.
        int index = this.holder.getAdapterPosition();
        if(index != -1) {
            DownloadEntry item = this.holder.adapter.items.get(index).entry;
            // An entry whose title is the sentinel "about:addbookmark" is the add-bookmark row, so
            // it opens the dialog instead of being loaded as a page.
            if(!(item.title.equals("about:addbookmark"))) {
                // The bookmark's title field holds the address, which is parsed into the intent's
                // data URI for the browser activity.
                holder.adapter.fragment.getActivity().startActivity(new Intent(this.holder.adapter.fragment.getActivity(), AppStartBrowserActivity.class).setData(Uri.parse(item.title)));
            } else {
                BookmarkFragment.openAddDialog(this.holder.adapter.fragment);
            }
        }
    }
}
