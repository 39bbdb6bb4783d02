package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new VaultIntentServiceSubcomponent builder bound to the component; nothing is cached.
 */
public final class VaultIntentServiceBuilderProvider implements Provider<VaultIntentServiceSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public VaultIntentServiceBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public VaultIntentServiceSubcomponent.Builder get() {
        return component.new VaultIntentServiceSubcomponentBuilder();
    }
}
