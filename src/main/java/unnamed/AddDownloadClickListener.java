/*
 * Checks the URL typed into a dialog. When MimeTypes.isUrl accepts it, a new DownloadEntry is
 * stored in the activity's entryStore, a confirmation Snackbar is shown and the dialog is
 * cancelled. Empty input and input that fails the check both get the same "Invalid URL" toast, and
 * the dialog stays open.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import org.rm3l.maoni.R;

public class AddDownloadClickListener implements View.OnClickListener {
    public final DownloaderFragment downloaderFragment;
    public final EditText urlInput;
    public final EditText titleInput;
    public final BookmarkDialog dialog;

    public AddDownloadClickListener(DownloaderFragment downloaderFragment, EditText urlInput, EditText titleInput, BookmarkDialog dialog) {
        this.downloaderFragment = downloaderFragment;
        this.urlInput = urlInput;
        this.titleInput = titleInput;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String url = this.urlInput.getEditableText().toString();
        String title = this.titleInput.getEditableText().toString();
        // The empty check runs first, so isUrl is never called with an empty string.
        if (url.equals("")) {
            Toast.makeText(this.downloaderFragment.activity, "Invalid URL", Toast.LENGTH_SHORT).show();
        } else if (MimeTypes.isUrl(url)) {
            DownloadEntry downloadEntry = new DownloadEntry();
            downloadEntry.url = title;
            downloadEntry.title = url;
            // Status 5 and the current time are written directly. createdTime stays at zero,
            // because the no-argument constructor sets only category.
            downloadEntry.status = 5;
            downloadEntry.modifiedTime = System.currentTimeMillis();
            this.downloaderFragment.activity.entryStore.add(downloadEntry);
            // The Snackbar is anchored to the activity view whose id is container.
            Snackbar.make(this.downloaderFragment.activity.findViewById(R.id.container), 2131755407, Snackbar.LENGTH_SHORT).show();
            this.dialog.cancel();
        } else {
            Toast.makeText(this.downloaderFragment.activity, "Invalid URL", Toast.LENGTH_SHORT).show();
        }
    }
}
