/*
 * Keeps a fixed row position. On a click it treats the adapter's context as the browser activity
 * and asks it for that tab's options.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * A tab row's menu button: shows the options for that tab.
 */
public class TabMenuClickListener implements View.OnClickListener {
    public final WebBrowserActivity.TabAdapter adapter;
    /**
     * Fixed when the listener is built, so a click always names this index even if rows have moved
     * since.
     */
    public final int position;

    public TabMenuClickListener(WebBrowserActivity.TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        WebBrowserActivity.callTabOptions((WebBrowserActivity) adapter.getContext(), position);
    }
}
