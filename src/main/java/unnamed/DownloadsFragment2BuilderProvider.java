package unnamed;

/**
 * Each get() returns a new DownloadsFragment2Subcomponent builder bound to the component; nothing is cached.
 */
public final class DownloadsFragment2BuilderProvider implements InstanceProvider<DownloadsFragment2Subcomponent.Builder> {
    public final DaggerAppComponent component;

    public DownloadsFragment2BuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public DownloadsFragment2Subcomponent.Builder get() {
        return component.new DownloadsFragment2SubcomponentBuilder();
    }
}
