package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new VideoPlayerActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class VideoPlayerActivityBuilderProvider implements Provider<VideoPlayerActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public VideoPlayerActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public VideoPlayerActivitySubcomponent.Builder get() {
        return component.new VideoPlayerActivitySubcomponentBuilder();
    }
}
