package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Saves the add dialog's address and title as a new bookmark and closes the dialog; an address
 * that is not a web address shows a message and keeps the dialog open.
 */
public class SaveBookmarkClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;
    public final EditText urlInput;
    public final EditText titleInput;
    public final BookmarkDialog dialog;

    public SaveBookmarkClickListener(BookmarkFragment fragment, EditText urlInput, EditText titleInput, BookmarkDialog dialog) {
        this.fragment = fragment;
        this.urlInput = urlInput;
        this.titleInput = titleInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String url = this.urlInput.getText().toString().trim();
        if (!MimeTypes.isValidUrl(url)) {
            Toast.makeText(this.fragment.getActivity(), 2131755260, Toast.LENGTH_SHORT).show();
            return;
        }
        // A stored entry keeps the label in url and the address in title.
        store(new DownloadEntry(this.titleInput.getText().toString().trim(), url, 0, 4));
        this.dialog.cancel();
    }

    public void store(DownloadEntry entry) {
        this.fragment.viewModel.addBookmark(new BookmarkItem(entry));
    }
}
