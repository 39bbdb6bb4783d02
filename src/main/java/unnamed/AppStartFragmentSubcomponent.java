package unnamed;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

import dagger.android.AndroidInjector;

/**
 * Injects a AppStartFragment. DaggerAppComponent holds the implementation and its Builder.
 */
public interface AppStartFragmentSubcomponent extends AndroidInjector<AppStartFragment> {
    abstract class Builder extends AndroidInjector.Builder<AppStartFragment> implements AndroidInjector.Factory<AppStartFragment> {}
}
