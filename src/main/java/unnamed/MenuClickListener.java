package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The address bar's tabs button: opens the drawer with the tab list.
 */
public class MenuClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;

    public MenuClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openRightDrawer();
    }
}
