package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

import java.io.File;

/**
 * Confirms deleting the item shown in the pager: its row goes on the executor, then its files, as
 * DeleteConfirmListener does for a selection. The pager follows the album's live item list.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final ImagePagerActivity activity;
    public DownloadsAdapter.DownloadViewHolder holder;
    public DownloadsAdapter adapter;

    public DeleteClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    public DeleteClickListener(DownloadsAdapter.DownloadViewHolder holder, DownloadsAdapter adapter) {
        this.activity = null;
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The delete button of a download row: the listener shows a completed download's item menu and
     * asks to confirm deleting any other download.
     */
    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position != -1 && adapter.listener != null) {
            adapter.listener.onOpenRequested(position);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final MediaItem item = activity.items.get(activity.mViewPager.getCurrentItem());
        activity.executor.execute(() -> {
            activity.vault.deleteItem(item);
            for (String path : new String[]{item.imagePath, item.tempPath}) {
                if (path != null) {
                    new File(path).delete();
                }
            }
        });
    }
}
