/*
 * Watches a count and, when it is null or not positive, shows the host's empty message with a
 * retry action and stops observing.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.R;

public class EmptyStateObserver implements Observer<Long> {
    public final DownloadListFragment host;

    public final LiveData liveData;

    public EmptyStateObserver(DownloadListFragment downloadListFragment, LiveData liveData) {
        this.host = downloadListFragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Long l) {
        if (l == null || l <= 0L) {
            host.rootView.findViewById(R.id.emptyMessage).setVisibility(View.VISIBLE);
            host.rootView.findViewById(R.id.emptyAction).setOnClickListener(new RetryClickListener(this));
            // Removes itself and then every observer the host owns on this LiveData, so later
            // counts, even positive ones, no longer reach the host.
            liveData.removeObserver(this);
            liveData.removeObservers(host);
        }
    }
}
