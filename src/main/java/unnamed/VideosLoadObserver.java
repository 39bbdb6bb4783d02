package unnamed;

import com.video.downloader.allvideodownloader.fragments.VideosFragment;

public class VideosLoadObserver implements ResultObserver<Boolean> {
    public final VideosFragment fragment;

    public VideosLoadObserver(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean shouldLoadVideos) {
        // Checked for null before unboxing; null and false both skip loading.
        if (shouldLoadVideos != null && shouldLoadVideos) {
            fragment.loadVideos();
        }
    }

}
