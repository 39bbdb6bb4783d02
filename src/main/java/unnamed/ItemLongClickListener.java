/*
 * Long-press handler for a download row that logs the press and forwards the row's adapter
 * position to the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.AppConfig;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final DownloadsAdapter adapter;

    public ItemLongClickListener(DownloadsAdapter.DownloadViewHolder holder, DownloadsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        final int position;
        AppConfig.log("item long Clicked");
        position = holder.getAdapterPosition();
        // A position of -1 from holder.getAdapterPosition() reports nothing to the listener.
        if (position != -1) {
            holder.adapter.listener.onItemLongClick(position);
        }
        // Returning true consumes the long press, so no regular click follows it, even when the
        // position was -1 and nothing was reported.
        return true;
    }
}
