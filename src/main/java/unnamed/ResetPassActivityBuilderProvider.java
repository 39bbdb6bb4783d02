package unnamed;

import javax.inject.Provider;

/**
 * Each get() returns a new ResetPassActivitySubcomponent builder bound to the component; nothing is cached.
 */
public final class ResetPassActivityBuilderProvider implements Provider<ResetPassActivitySubcomponent.Builder> {
    public final DaggerAppComponent component;

    public ResetPassActivityBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public ResetPassActivitySubcomponent.Builder get() {
        return component.new ResetPassActivitySubcomponentBuilder();
    }
}
