package unnamed;

import com.video.downloader.allvideodownloader.vault.fragment.ImagesFragment;

import dagger.android.AndroidInjector;

/**
 * Injects a ImagesFragment. DaggerAppComponent holds the implementation and its Builder.
 */
public interface ImagesFragmentSubcomponent extends AndroidInjector<ImagesFragment> {
    abstract class Builder extends AndroidInjector.Builder<ImagesFragment> implements AndroidInjector.Factory<ImagesFragment> {}
}
