package unnamed;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.R;

import java.util.List;

/**
 * Observes the completed downloads the way DownloadListFragment.observeItems observes the others: a
 * non-empty list is shown, otherwise the list is hidden and VisibilityObserver watches the count.
 */
public class DownloadListObserver implements Observer<List<DownloadItem>> {
    public final DownloadListFragment owner;
    public final LiveData<List<DownloadItem>> source;

    public DownloadListObserver(DownloadListFragment owner, LiveData<List<DownloadItem>> source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(List<DownloadItem> downloadItems) {
        if (downloadItems != null && downloadItems.size() > 0) {
            owner.items = downloadItems;
            owner.adapter.setItems(owner.items);
            owner.rootView.findViewById(R.id.emptyView).setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.VISIBLE);
        } else {
            owner.recyclerView.setVisibility(View.GONE);
            LiveData<Long> count = owner.viewModel.getCount();
            count.removeObservers(owner);
            count.observe(owner, new VisibilityObserver(this, count));
        }
    }
}
