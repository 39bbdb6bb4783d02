package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new ShareViaActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class ShareViaActivityBuilderProvider implements Provider<ShareViaActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public ShareViaActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public ShareViaActivitySubcomponent.Builder get() {
        return component.new ShareViaActivitySubcomponentBuilder();
    }
}
