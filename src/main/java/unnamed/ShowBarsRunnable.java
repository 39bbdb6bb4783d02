package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

/**
 * Makes sure the pager's toolbar and action row are shown once the screen has settled.
 */
public class ShowBarsRunnable implements Runnable {
    public final ImagePagerActivity activity;

    public ShowBarsRunnable(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mToolbar.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.controlsVisible = true;
    }
}
