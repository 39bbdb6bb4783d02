/*
 * Supplies a DownloadQueue by calling the held module's provideUrlFilter, which takes no
 * dependencies, on every get().
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the DownloadQueue on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideUrlFilterFactory implements Factory<DownloadQueue> {
    public final AppModule module;

    public ApplicationModule_ProvideUrlFilterFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideUrlFilterFactory create(AppModule module) {
        return new ApplicationModule_ProvideUrlFilterFactory(module);
    }

    @Override
    public DownloadQueue get() {
        // The module's result is returned as the DownloadQueue type; a null throws
        // NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideUrlFilter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
