package unnamed;

/**
 * Each get() returns a new PinFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class PinFragmentBuilderProvider implements InstanceProvider<PinFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public PinFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public PinFragmentSubcomponent.Builder get() {
        return component.new PinFragmentSubcomponentBuilder();
    }
}
