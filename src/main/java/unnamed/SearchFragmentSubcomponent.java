package unnamed;

import com.video.downloader.allvideodownloader.fragments.SearchFragment;

import dagger.android.AndroidInjector;

/**
 * Injects a SearchFragment. DaggerAppComponent holds the implementation and its Builder.
 */
public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    abstract class Builder extends AndroidInjector.Builder<SearchFragment> implements AndroidInjector.Factory<SearchFragment> {}
}
