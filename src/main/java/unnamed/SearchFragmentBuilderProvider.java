package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new SearchFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class SearchFragmentBuilderProvider implements Provider<SearchFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public SearchFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public SearchFragmentSubcomponent.Builder get() {
        return component.new SearchFragmentSubcomponentBuilder();
    }
}
