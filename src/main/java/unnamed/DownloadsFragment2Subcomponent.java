package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects a DownloadsFragment2. DaggerAppComponent holds the implementation and its Builder.
 */
public interface DownloadsFragment2Subcomponent extends AndroidInjector<DownloadsFragment2> {
    abstract class Builder extends AndroidInjector.Builder<DownloadsFragment2> implements ComponentInjector.Factory<DownloadsFragment2> {}
}
