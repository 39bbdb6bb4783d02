package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new LegacyBaseFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class LegacyBaseFragmentBuilderProvider implements Provider<LegacyBaseFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public LegacyBaseFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public LegacyBaseFragmentSubcomponent.Builder get() {
        return component.new LegacyBaseFragmentSubcomponentBuilder();
    }
}
