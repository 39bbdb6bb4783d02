/*
 * Runs when the tab count button is tapped and looks up the fragment's host activity only then.
 * The fragment must be attached to a WebBrowserActivity at that moment.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * The tab count button opens the tab list drawer.
 */
public class TabCountClickListener implements View.OnClickListener {
    /**
     * Kept so the activity is found at click time, not when the listener is built.
     */
    public final AppStartFragment fragment;

    public TabCountClickListener(AppStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((WebBrowserActivity) this.fragment.getActivity()).showRightDrawer();
    }
}
