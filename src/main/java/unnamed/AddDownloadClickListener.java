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

    public AddDownloadClickListener(DownloaderFragment downloaderFragment, EditText editText, EditText editText2, BookmarkDialog bookmarkDialog) {
        this.downloaderFragment = downloaderFragment;
        this.urlInput = editText;
        this.titleInput = editText2;
        this.dialog = bookmarkDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String obj = this.urlInput.getEditableText().toString();
        String obj2 = this.titleInput.getEditableText().toString();
        // Empty input and input rejected by MimeTypes.isUrl show the same short toast.
        if (obj.equals("")) {
            Toast.makeText(this.downloaderFragment.activity, "Invalid URL", 0).show();
        } else if (MimeTypes.isUrl(obj)) {
            // The no-arg constructor leaves createdTime at 0. Only modifiedTime is set here, and
            // status starts at 5.
            DownloadEntry downloadEntry = new DownloadEntry();
            downloadEntry.url = obj2;
            downloadEntry.title = obj;
            downloadEntry.status = 5;
            downloadEntry.modifiedTime = System.currentTimeMillis();
            this.downloaderFragment.activity.entryStore.add(downloadEntry);
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(this.downloaderFragment.activity.findViewById(R.id.container), 2131755407, -1).q();
            this.dialog.cancel();
        } else {
            Toast.makeText(this.downloaderFragment.activity, "Invalid URL", 0).show();
        }
    }
}
