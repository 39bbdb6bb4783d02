package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.AppConfig;

/**
 * Click handler for a row in the downloads list that reports the row's current adapter position to
 * the adapter's item listener.
 */
public class RowClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final DownloadsAdapter owner;

    public RowClickListener(DownloadsAdapter.DownloadViewHolder vh, DownloadsAdapter adapter) {
        this.holder = vh;
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
        // The event is logged on every click, before the position and listener checks.
        AppConfig.logEvent("itemClicked");
        int pos = holder.getAdapterPosition();
        // getAdapterPosition returns -1 while the holder is not bound to an adapter position, for
        // example during removal; such clicks are dropped.
        if (pos != -1) {
            DownloadsAdapter.OnItemActionListener listener = owner.listener;
            // The listener is optional; with none set the click is only logged.
            if (listener != null) {
                listener.onItemClicked(pos);
            }
        }
    }
}
