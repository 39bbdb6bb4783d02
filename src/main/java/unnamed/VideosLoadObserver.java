/*
 * Observer that calls loadVideos on the fragment each time it receives true; false and null values
 * do nothing.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.fragments.VideosFragment;

public class VideosLoadObserver implements Observer<Boolean> {
    public final VideosFragment fragment;

    public VideosLoadObserver(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean shouldLoadVideos) {
        if (shouldLoadVideos != null && shouldLoadVideos) {
            fragment.loadVideos();
        }
    }

}
