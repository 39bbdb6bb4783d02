package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * Opens the history entry's page (its title holds the address) in a new tab.
 */
public class HistoryItemClickListener implements View.OnClickListener {
    public final AppStartFragment.HistoryItemAdapter.ViewHolder holder;
    public final AppStartFragment.HistoryItemAdapter adapter;

    public HistoryItemClickListener(AppStartFragment.HistoryItemAdapter.ViewHolder holder, AppStartFragment.HistoryItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The holder's entry. Rows 0 and 1 are the speed dials and the header, so entries start at
     * row 2; null when the holder has no such row.
     */
    public DownloadEntry item() {
        int position = this.holder.getAdapterPosition();
        return position < 2 ? null : this.adapter.items.get(position - 2);
    }

    @Override
    public void onClick(View view) {
        DownloadEntry item = item();
        if (item != null) {
            ((WebBrowserActivity) this.adapter.fragment.getActivity()).addTab(item.title, true);
            ((WebBrowserActivity) this.adapter.fragment.getActivity()).showBrowserView();
        }
    }
}
