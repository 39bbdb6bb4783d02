package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new DownloadListFragmentSubcomponent builder bound to the component; nothing is cached.
 */
public final class DownloadListFragmentBuilderProvider implements Provider<DownloadListFragmentSubcomponent.Builder> {
    public final DaggerAppComponent component;

    public DownloadListFragmentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public DownloadListFragmentSubcomponent.Builder get() {
        return component.new DownloadListFragmentSubcomponentBuilder();
    }
}
