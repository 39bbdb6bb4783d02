package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new VaultFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class VaultFragmentBuilderProvider implements Provider<VaultFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public VaultFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public VaultFragmentSubcomponent.Builder get() {
        return component.new VaultFragmentSubcomponentBuilder();
    }
}
