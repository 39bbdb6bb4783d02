package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new DownloadsActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class DownloadsActivityBuilderProvider implements Provider<DownloadsActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public DownloadsActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public DownloadsActivitySubcomponent.Builder get() {
        return component.new DownloadsActivitySubcomponentBuilder();
    }
}
