/*
 * Click handler for the start page's history header that asks the hosting browser activity to show
 * its history fragment.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * The history header opens the full history screen.
 */
public class GoHistoryClickListener implements View.OnClickListener {
    public final AppStartFragment.HistoryItemAdapter.HeaderViewHolder holder;
    public final AppStartFragment.HistoryItemAdapter adapter;

    public GoHistoryClickListener(AppStartFragment.HistoryItemAdapter.HeaderViewHolder holder, AppStartFragment.HistoryItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The adapter's fragment must be hosted by a WebBrowserActivity. Any other host fails the
     * cast, and a detached fragment's null activity throws.
     */
    @Override
    public void onClick(View view) {
        ((WebBrowserActivity) this.adapter.fragment.getActivity()).showHistoryFragment();
    }
}
