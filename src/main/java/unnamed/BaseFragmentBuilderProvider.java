package unnamed;

/**
 * Each get() returns a new BaseFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class BaseFragmentBuilderProvider implements InstanceProvider<BaseFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public BaseFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public BaseFragmentSubcomponent.Builder get() {
        return component.new BaseFragmentSubcomponentBuilder();
    }
}
