package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new SettingsActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class SettingsActivityBuilderProvider implements Provider<SettingsActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public SettingsActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public SettingsActivitySubcomponent.Builder get() {
        return component.new SettingsActivitySubcomponentBuilder();
    }
}
