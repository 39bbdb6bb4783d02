package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new PinFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class PinFragmentBuilderProvider implements Provider<PinFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public PinFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public PinFragmentSubcomponent.Builder get() {
        return component.new PinFragmentSubcomponentBuilder();
    }
}
