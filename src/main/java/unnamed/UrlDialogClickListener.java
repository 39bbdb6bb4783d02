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

    public UrlDialogClickListener(AppStartFragment fragment, EditText editText, EditText editText2, BookmarkDialog bookmarkDialog) {
        this.fragment = fragment;
        this.urlField = editText;
        this.nameField = editText2;
        this.dialog = bookmarkDialog;
    }

    @Override
    public void onClick(View view) {
        String obj = this.urlField.getEditableText().toString();
        String obj2 = this.nameField.getEditableText().toString();
        // Empty and invalid URLs give the same short toast (duration 0), and the dialog stays
        // open.
        if (obj.equals("")) {
            Toast.makeText(this.fragment.getActivity(), "Invalid URL", 0).show();
        } else if (!MimeTypes.isValidUrl(obj)) {
            Toast.makeText(this.fragment.getActivity(), "Invalid URL", 0).show();
        } else {
            DownloadEntry downloadEntry = new DownloadEntry();
            downloadEntry.url = obj2;
            downloadEntry.title = obj;
            downloadEntry.status = 5;
            downloadEntry.modifiedTime = System.currentTimeMillis();
            this.fragment.bookmarkStore.insert(downloadEntry);
            // The dialog is cancelled only after the entry has been added.
            this.dialog.cancel();
        }
    }
}
