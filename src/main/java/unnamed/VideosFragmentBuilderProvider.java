package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new VideosFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class VideosFragmentBuilderProvider implements Provider<VideosFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public VideosFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public VideosFragmentSubcomponent.Builder get() {
        return component.new VideosFragmentSubcomponentBuilder();
    }
}
