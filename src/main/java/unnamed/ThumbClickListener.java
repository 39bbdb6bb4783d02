/*
 * Forwards the tapped row's position to the adapter's listener through onResumeRequested.
 */
package unnamed;

import android.view.View;

public class ThumbClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final DownloadsAdapter adapter;

    public ThumbClickListener(DownloadsAdapter.DownloadViewHolder holder, DownloadsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * A tap on the thumbnail opens the page the download came from.
     */
    @Override
    public void onClick(View v) {
        // Read at click time so it matches the row's current place. If it is -1 (no longer bound)
        // or there is no listener, nothing happens.
        int position = holder.getAdapterPosition();
        if (position != -1 && adapter.listener != null) {
            adapter.listener.onResumeRequested(position);
        }
    }
}
