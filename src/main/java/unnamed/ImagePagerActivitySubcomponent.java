package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a ImagePagerActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface ImagePagerActivitySubcomponent extends AndroidInjector<ImagePagerActivity> {
    abstract class Builder extends AndroidInjector.Builder<ImagePagerActivity> implements AndroidInjector.Factory<ImagePagerActivity> {}
}
