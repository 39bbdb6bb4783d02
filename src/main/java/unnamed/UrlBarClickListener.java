package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * Tapping the start page's address text opens the search screen with an empty query.
 */
public class UrlBarClickListener implements View.OnClickListener {
    public final AppStartFragment fragment;

    public UrlBarClickListener(AppStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((WebBrowserActivity) this.fragment.getActivity()).showSearchFragment("");
    }
}
