/*
 * Supplies Analytics for injection by calling provideAnalytics on the held AppModule each time
 * get() runs; create and the constructor build the same factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the Analytics on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
    public final AppModule module;

    public ApplicationModule_ProvideAnalyticsFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideAnalyticsFactory create(AppModule module) {
        return new ApplicationModule_ProvideAnalyticsFactory(module);
    }

    @Override
    public Analytics get() {
        // A null from the module is not passed on: checkNotNull throws a NullPointerException
        // carrying this message instead.
        return Preconditions.checkNotNull(module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
