package unnamed;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a VideoPlayerActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface VideoPlayerActivitySubcomponent extends AndroidInjector<VideoPlayerActivity> {
    abstract class Builder extends AndroidInjector.Builder<VideoPlayerActivity> implements AndroidInjector.Factory<VideoPlayerActivity> {}
}
