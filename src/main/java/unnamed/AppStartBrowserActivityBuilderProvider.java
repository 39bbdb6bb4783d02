package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new AppStartBrowserActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class AppStartBrowserActivityBuilderProvider implements Provider<AppStartBrowserActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public AppStartBrowserActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public AppStartBrowserActivitySubcomponent.Builder get() {
        return component.new AppStartBrowserActivitySubcomponentBuilder();
    }
}
