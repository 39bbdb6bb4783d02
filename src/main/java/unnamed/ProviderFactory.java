/*
 * Provider that creates a new ActivitySubcomponentFactory bound to the given component on every
 * get call, so nothing is cached.
 */
package unnamed;

public class ProviderFactory implements Provider<ActivitySubcomponent.Factory> {

    public final DaggerAppComponent daggerAppComponent;

    public ProviderFactory(DaggerAppComponent daggerAppComponent) {
        this.daggerAppComponent = daggerAppComponent;
    }

    @Override
    public ActivitySubcomponent.Factory get() {
        return daggerAppComponent.new ActivitySubcomponentFactory();
    }

}
