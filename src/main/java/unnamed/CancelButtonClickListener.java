/*
 * Turns a click on a download row into a delete request for that row, sent to the adapter's
 * listener after an "itemClicked" event is logged.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.AppConfig;

public class CancelButtonClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final DownloadsAdapter owner;

    public CancelButtonClickListener(DownloadsAdapter.DownloadViewHolder holder, DownloadsAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppConfig.logEvent("itemClicked");
        int position = this.holder.getAdapterPosition();
        // A position of -1 means the holder is not bound to an adapter position, so nothing is
        // sent; a null listener also drops the click.
        if (position != -1 && this.owner.listener != null) {
            this.owner.listener.onDeleteRequested(position);
        }
    }
}
