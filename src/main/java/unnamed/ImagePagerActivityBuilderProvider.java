package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new ImagePagerActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class ImagePagerActivityBuilderProvider implements Provider<ImagePagerActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public ImagePagerActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public ImagePagerActivitySubcomponent.Builder get() {
        return component.new ImagePagerActivitySubcomponentBuilder();
    }
}
