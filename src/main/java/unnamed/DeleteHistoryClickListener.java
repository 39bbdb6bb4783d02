/*
 * A click on the history list's header reaches the owning AppStartFragment through the adapter's
 * fragment field and asks that fragment's view model to clear the whole history.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * The header's delete icon clears the whole browsing history.
 */
public class DeleteHistoryClickListener implements View.OnClickListener {
    public final AppStartFragment.HistoryItemAdapter.HeaderViewHolder holder;
    public final AppStartFragment.HistoryItemAdapter adapter;

    public DeleteHistoryClickListener(AppStartFragment.HistoryItemAdapter.HeaderViewHolder holder, AppStartFragment.HistoryItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.viewModel.clearHistory();
    }
}
