package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new ImagesFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class ImagesFragmentBuilderProvider implements Provider<ImagesFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public ImagesFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public ImagesFragmentSubcomponent.Builder get() {
        return component.new ImagesFragmentSubcomponentBuilder();
    }
}
