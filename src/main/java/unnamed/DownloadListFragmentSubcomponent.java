package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects a DownloadListFragment. DaggerAppComponent holds the implementation and its Builder.
 */
public interface DownloadListFragmentSubcomponent extends AndroidInjector<DownloadListFragment> {
    abstract class Builder extends AndroidInjector.Builder<DownloadListFragment> implements AndroidInjector.Factory<DownloadListFragment> {}
}
