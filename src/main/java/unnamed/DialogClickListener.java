/*
 * Dialog click listener whose onClick does nothing for any button; it holds a
 * ClearDataConfirmListener owner.
 */
package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final ClearDataConfirmListener owner;

    public DialogClickListener(ClearDataConfirmListener owner) {
        this.owner = owner;
    }

    /** For the browser's rating dialog, which has no settings owner. */
    public DialogClickListener(WebBrowserActivity activity) {
        // The activity argument is not stored, so owner is null for listeners built this way.
        this.owner = null;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
    }
}
