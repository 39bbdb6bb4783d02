/*
 * Callable for a background executor. It refills the activity's imageItems by scanning from the
 * external storage root, then returns a snapshot of them.
 */
package unnamed;

import android.os.Environment;

import com.video.downloader.allvideodownloader.vault.activity.SelectMultipleImagesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Scans shared storage off the main thread for the folders the screen lists.
 */
public class ImageFolderLoader implements Callable<List<SelectMultipleImagesActivity.ImageItem>> {
    public final SelectMultipleImagesActivity activity;

    public ImageFolderLoader(SelectMultipleImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<SelectMultipleImagesActivity.ImageItem> call() {
        // Both lists are emptied first, so a repeated load does not add the same folders again.
        activity.imageItems.clear();
        activity.imageFiles.clear();
        activity.scanDirectory(Environment.getExternalStorageDirectory());
        // A copy is returned, so the caller does not hold the activity's list that the next load
        // clears.
        return new ArrayList<>(activity.imageItems);
    }
}
