/*
 * Click handler made for each folder row. On a tap it finds the row's ImageItem and hands it to
 * SelectImageActivity. The video extra is the opposite of the activity's imageMode, so the picker
 * lists videos when the screen is not in image mode.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.SelectImageActivity;
import com.video.downloader.allvideodownloader.vault.activity.SelectMultipleImagesActivity;

/**
 * A folder row opens its files for picking (request 101); the picked paths come back through the
 * folder screen's onActivityResult.
 */
public class FileItemClickListener implements View.OnClickListener {
    public final SelectMultipleImagesActivity.FileAdapter.FileViewHolder holder;
    public final SelectMultipleImagesActivity.FileAdapter adapter;

    public FileItemClickListener(SelectMultipleImagesActivity.FileAdapter.FileViewHolder holder, SelectMultipleImagesActivity.FileAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        SelectMultipleImagesActivity activity = adapter.activityRef.get();
        // The position is read at tap time rather than stored at bind time, so a row that has
        // moved since binding still opens its current item.
        SelectMultipleImagesActivity.ImageItem item = adapter.getItem(holder.getAdapterPosition());
        // Nothing starts when the activity reference comes back empty or the position gives no
        // item.
        if (activity != null && item != null) {
            activity.startActivityForResult(new Intent(activity, SelectImageActivity.class)
                    .putExtra("imageItem", item)
                    .putExtra("video", !activity.imageMode), 101);
        }
    }
}
