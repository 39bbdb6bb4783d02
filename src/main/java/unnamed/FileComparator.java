/*
 * Compares files by File.lastModified alone.
 */
package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.SelectImageActivity;

import java.io.File;
import java.util.Comparator;

/**
 * Newest files first.
 */
public class FileComparator implements Comparator<File> {
    public final SelectImageActivity activity;

    public FileComparator(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File first, File second) {
        // Swapping the arguments reverses the order; a missing file reports 0 and so sorts last.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
