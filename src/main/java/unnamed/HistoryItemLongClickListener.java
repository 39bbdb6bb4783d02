/*
 * Long-press variant of the history row listener. It shares item() with the click listener and
 * shows the fragment's options for the entry.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * A long press shows the history entry's options menu.
 */
public class HistoryItemLongClickListener extends HistoryItemClickListener implements View.OnLongClickListener {
    public HistoryItemLongClickListener(AppStartFragment.HistoryItemAdapter.ViewHolder holder, AppStartFragment.HistoryItemAdapter adapter) {
        super(holder, adapter);
    }

    @Override
    public boolean onLongClick(View view) {
        DownloadEntry item = item();
        if (item == null) {
            // Returning false leaves the long press unconsumed for rows that are not entries.
            return false;
        }
        this.adapter.fragment.showItemOptions(item);
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
