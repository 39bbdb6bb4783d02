package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects a BookmarkFragment. DaggerAppComponent holds the implementation and its Builder.
 */
public interface BookmarkFragmentSubcomponent extends AndroidInjector<BookmarkFragment> {
    abstract class Builder extends AndroidInjector.Builder<BookmarkFragment> implements AndroidInjector.Factory<BookmarkFragment> {}
}
