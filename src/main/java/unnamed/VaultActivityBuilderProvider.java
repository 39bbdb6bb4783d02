package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new VaultActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class VaultActivityBuilderProvider implements Provider<VaultActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public VaultActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public VaultActivitySubcomponent.Builder get() {
        return component.new VaultActivitySubcomponentBuilder();
    }
}
