/*
 * Click handler that passes each media link it was built with, in list order, to the activity's
 * download handling.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The found-media dialog's download button: downloads every link the dialog was built with.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;
    public final List<MediaLink> links;

    public DownloadClickListener(WebBrowserActivity activity, List<MediaLink> links) {
        this.activity = activity;
        this.links = links;
    }

    @Override
    public void onClick(View view) {
        // Iterating a copy keeps the loop intact even if onDownloadClicked adds to or removes from
        // the shared list, which would otherwise throw ConcurrentModificationException.
        for (MediaLink link : new ArrayList<>(links)) {
            activity.onDownloadClicked(link);
        }
    }
}
