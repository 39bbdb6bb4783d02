/*
 * Handles a popup menu choice for one link entry in AppStartFragment, acting on that entry's title
 * and url. Depending on the chosen id, it saves a bookmark through the fragment's view model,
 * opens the url in a new browser tab, copies it to the clipboard and shows a snackbar, opens the
 * bookmark or history view, or offers the link to other apps through a share chooser. Menu ids not
 * listed fall through the switch and do nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.snackbar.Snackbar;
import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

public class BrowserMenuListener implements MenuItemClickListener {
    public final AppStartFragment fragment;
    public final BookmarkItem item;

    public BrowserMenuListener(final AppStartFragment fragment, final BookmarkItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    /** A history entry keeps its address in title; BookmarkItem swaps it back into url. */
    public BrowserMenuListener(final AppStartFragment fragment, final DownloadEntry entry) {
        this(fragment, new BookmarkItem(entry));
    }

    @Override
    public void onItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_to_bookmark:
                this.fragment.viewModel.addBookmark(this.item);
                break;
            // getActivity() is cast to WebBrowserActivity, so the fragment must be hosted by that
            // activity. The tab is added first and the browser view is shown afterwards.
            case R.id.action_add_tab:
                ((WebBrowserActivity) this.fragment.getActivity()).addTab(this.item.url, true);
                ((WebBrowserActivity) this.fragment.getActivity()).showBrowserView();
                break;
            // Replaces the primary clip with the url under the clip label "label"; the
            // confirmation snackbar is anchored on the fragment's recyclerView.
            case R.id.action_copy_link:
                final ClipboardManager clipboard = (ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("label", this.item.url));
                Snackbar.make(this.fragment.recyclerView, R.string.copied_clipboard, Snackbar.LENGTH_SHORT).show();
                break;
            // The null check skips the call when the fragment has no activity; both paths end the
            // case.
            case R.id.action_open_bookmarks:
                if (this.fragment.getActivity() != null) {
                    ((WebBrowserActivity) this.fragment.getActivity()).observeBookmarks(this.item.title, this.item.url);
                    break;
                }
                break;
            case R.id.action_open_history:
                if (this.fragment.getActivity() != null) {
                    ((WebBrowserActivity) this.fragment.getActivity()).observeHistory(this.item.title, this.item.url);
                    break;
                }
                break;
            // ACTION_SEND with type text/plain puts the title in the subject and the url in the
            // body; createChooser makes the system show its app picker each time instead of using
            // a default app.
            case R.id.action_share_link:
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.item.title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.item.url);
                this.fragment.startActivity(Intent.createChooser(shareIntent, this.fragment.getResources().getString(R.string.share_via)));
                break;
        }
    }
}
