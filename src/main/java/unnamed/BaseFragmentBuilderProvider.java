package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new BaseFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class BaseFragmentBuilderProvider implements Provider<BaseFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public BaseFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public BaseFragmentSubcomponent.Builder get() {
        return component.new BaseFragmentSubcomponentBuilder();
    }
}
