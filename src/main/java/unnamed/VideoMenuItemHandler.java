/*
 * Handles the menu choices for one bookmark entry shown in BookmarkFragment, switching on the
 * selected item's id. The actions are to share, copy, load in the browser, edit, delete, or pass
 * the entry to the activity's observeHistory. Every action uses the entry's url or title. The
 * fragment supplies the context, the string resources, its RecyclerView as the Snackbar anchor and
 * its view model for deletion.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.snackbar.Snackbar;
import com.video.downloader.allvideodownloader.AppStartBrowserActivity;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

public class VideoMenuItemHandler implements MenuItemListener {
    public final BookmarkFragment fragment;
    public final DownloadEntry entry;

    public VideoMenuItemHandler(BookmarkFragment fragment, DownloadEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    /**
     * Uses the entry carried by the BookmarkItem, so both constructors end in the same state.
     */
    public VideoMenuItemHandler(BookmarkFragment fragment, BookmarkItem item) {
        this(fragment, item.entry);
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2131296772: {
                // Shares the url as the subject and the title as the body text, through a chooser
                // titled from a string resource.
                Intent sintent = new Intent(Intent.ACTION_SEND);
                sintent.setType("text/plain");
                sintent.putExtra(Intent.EXTRA_SUBJECT, entry.url);
                sintent.putExtra(Intent.EXTRA_TEXT, entry.title);
                this.fragment.startActivity(Intent.createChooser(sintent, this.fragment.getResources().getString(2131755403)));
                break;
            }
            case 2131296428: {
                ClipboardManager clipboard = (ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the title goes to the clipboard, and the url is not copied.
                ClipData clip = ClipData.newPlainText("label", entry.title);
                clipboard.setPrimaryClip(clip);
                Snackbar.make(this.fragment.recyclerView, 2131755108, Snackbar.LENGTH_SHORT).show();
                break;
            }
            // The host activity is cast to AppStartBrowserActivity, so any other host throws
            // ClassCastException. The entry is loaded first and then the browser is shown.
            case 2131296678: {
                ((AppStartBrowserActivity) this.fragment.getActivity()).loadUrl(entry.title);
                ((AppStartBrowserActivity) this.fragment.getActivity()).returnToBrowser();
                break;
            }
            case 2131296467: {
                BookmarkFragment.openEditDialog(this.fragment, entry);
                break;
            }
            case 2131296717: {
                // The deletion goes through the fragment's view model, and a short Snackbar on the
                // list confirms it.
                this.fragment.viewModel.delete(entry);
                Snackbar.make(this.fragment.recyclerView, 2131755060, Snackbar.LENGTH_SHORT).show();
                break;
            }
            case 2131296788: {
                // This case skips the call when the fragment is detached and getActivity returns
                // null. The host must still be a WebBrowserActivity.
                if (this.fragment.getActivity() != null) {
                    ((WebBrowserActivity) this.fragment.getActivity()).observeHistory(this.entry.url, this.entry.title);
                }
                break;
            }
            // Any unknown item id is ignored.
            default: {
                break;
            }
        }
    }
}
