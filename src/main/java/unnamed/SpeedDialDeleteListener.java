package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * Deletes the speed dial entry; the refreshed list rebuilds the tiles without it.
 */
public class SpeedDialDeleteListener implements View.OnClickListener {
    public final AppStartFragment.SpeedDialAdapter adapter;
    public final DownloadEntry item;

    public SpeedDialDeleteListener(AppStartFragment.SpeedDialAdapter adapter, DownloadEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.viewModel.delete(this.item);
    }
}
