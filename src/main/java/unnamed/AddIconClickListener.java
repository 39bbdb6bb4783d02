package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * The start page's add icon opens a new tab on the start page, as the browser menu's new-tab item
 * does.
 */
public class AddIconClickListener implements View.OnClickListener {
    public final AppStartFragment fragment;

    public AddIconClickListener(AppStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((WebBrowserActivity) this.fragment.getActivity()).addTab("about:home", false);
    }
}
