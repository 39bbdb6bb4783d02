/*
 * Reuses the parent's item() lookup, which skips the two leading rows. Instead of opening the
 * entry, it passes it to the fragment's view model for deletion, and does nothing outside the
 * entry rows.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * Deletes one history entry.
 */
public class HistoryItemDeleteListener extends HistoryItemClickListener {
    public HistoryItemDeleteListener(AppStartFragment.HistoryItemAdapter.ViewHolder holder, AppStartFragment.HistoryItemAdapter adapter) {
        super(holder, adapter);
    }

    @Override
    public void onClick(View view) {
        DownloadEntry item = item();
        if (item != null) {
            this.adapter.fragment.viewModel.delete(item);
        }
    }
}
