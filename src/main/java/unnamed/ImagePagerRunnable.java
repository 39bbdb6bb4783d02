/*
 * Adapts an ImagePagerActivity to the Runnable interface, keeping the activity in a final field
 * set once at construction.
 */
package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

public class ImagePagerRunnable implements Runnable {
    public final ImagePagerActivity activity;

    public ImagePagerRunnable(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
