package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new WebBrowserActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class WebBrowserActivityBuilderProvider implements Provider<WebBrowserActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public WebBrowserActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public WebBrowserActivitySubcomponent.Builder get() {
        return component.new WebBrowserActivitySubcomponentBuilder();
    }
}
