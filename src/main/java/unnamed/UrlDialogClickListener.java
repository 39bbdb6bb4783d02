/*
 * Handles the confirm button of a bookmark dialog on the start screen. It reads the URL and name
 * fields, checks the URL through MimeTypes.isValidUrl, and on success builds a DownloadEntry from
 * the two fields, stores it with the fragment's bookmarkStore and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

public class UrlDialogClickListener implements View.OnClickListener {
    public final AppStartFragment fragment;
    public final EditText urlField;
    public final EditText nameField;
    public final BookmarkDialog dialog;

    public UrlDialogClickListener(AppStartFragment fragment, EditText urlField, EditText nameField, BookmarkDialog dialog) {
        this.fragment = fragment;
        this.urlField = urlField;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both fields are read as typed, without trimming, so a URL of only spaces is not caught
        // by the empty check and goes on to the validity check.
        String url = this.urlField.getEditableText().toString();
        String name = this.nameField.getEditableText().toString();
        // Empty and invalid URLs give the same short toast, and the dialog stays
        // open.
        if (url.equals("")) {
            Toast.makeText(this.fragment.getActivity(), "Invalid URL", Toast.LENGTH_SHORT).show();
        } else if (!MimeTypes.isValidUrl(url)) {
            Toast.makeText(this.fragment.getActivity(), "Invalid URL", Toast.LENGTH_SHORT).show();
        } else {
            DownloadEntry downloadEntry = new DownloadEntry();
            downloadEntry.url = name;
            downloadEntry.title = url;
            downloadEntry.status = 5;
            // The time is recorded in milliseconds since the epoch.
            downloadEntry.modifiedTime = System.currentTimeMillis();
            this.fragment.bookmarkStore.insert(downloadEntry);
            // The dialog closes only after the insert call has returned.
            this.dialog.cancel();
        }
    }
}
