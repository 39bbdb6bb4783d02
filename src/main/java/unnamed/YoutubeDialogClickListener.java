/*
 * Bound at creation to one dialog instance. A click on the attached view dismisses exactly that
 * dialog and leaves any other dialog the activity shows open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * Closes the browser's dialog it belongs to.
 */
public class YoutubeDialogClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;
    public final Dialog dialog;

    public YoutubeDialogClickListener(WebBrowserActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
