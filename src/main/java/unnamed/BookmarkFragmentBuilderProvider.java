package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new BookmarkFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class BookmarkFragmentBuilderProvider implements Provider<BookmarkFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public BookmarkFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public BookmarkFragmentSubcomponent.Builder get() {
        return component.new BookmarkFragmentSubcomponentBuilder();
    }
}
