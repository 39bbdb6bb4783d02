package unnamed;

import com.video.downloader.allvideodownloader.download.DownloadsActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a DownloadsActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface DownloadsActivitySubcomponent extends AndroidInjector<DownloadsActivity> {
    abstract class Builder extends AndroidInjector.Builder<DownloadsActivity> implements AndroidInjector.Factory<DownloadsActivity> {}
}
