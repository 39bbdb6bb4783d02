package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new AppStartFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class AppStartFragmentBuilderProvider implements Provider<AppStartFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public AppStartFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public AppStartFragmentSubcomponent.Builder get() {
        return component.new AppStartFragmentSubcomponentBuilder();
    }
}
