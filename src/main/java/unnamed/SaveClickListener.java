package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * Saves the text-input dialog: the text is searched for on the page and the find bar shown.
 */
public class SaveClickListener implements DialogInterface.OnClickListener {
    public final WebBrowserActivity activity;
    public final EditText input;

    public SaveClickListener(WebBrowserActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebBrowserActivity.callShowFindBar(activity, input.getText().toString());
    }
}
