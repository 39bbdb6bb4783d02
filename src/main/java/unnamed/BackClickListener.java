/*
 * Click handler that reaches from the start fragment to its hosting WebBrowserActivity and opens
 * the left drawer.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * The start page's leading icon opens the left drawer.
 */
public class BackClickListener implements View.OnClickListener {
    public final AppStartFragment fragment;

    public BackClickListener(AppStartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Needs the fragment attached to a WebBrowserActivity at tap time, because the host is fetched
     * and cast on each click.
     */
    @Override
    public void onClick(View view) {
        ((WebBrowserActivity) this.fragment.getActivity()).openLeftDrawer();
    }
}
