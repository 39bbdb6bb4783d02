/*
 * Click listener that opens the browser activity's search fragment, starting it with the URL the
 * activity reports as current.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

public class WebBrowserClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;

    public WebBrowserClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSearchFragment(WebBrowserActivity.getCurrentUrl(activity));
    }
}
