/*
 * A click handler that finishes the LinkActivity it was created with, closing that screen
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.LinkActivity;

public class CloseClickListener implements View.OnClickListener {
    public final LinkActivity activity;

    public CloseClickListener(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
