/*
 * Supplies an Executor by calling provideAppHelper on the held AppModule. The work sits in a
 * static method, so a caller holding only the module gets the same checked value without a factory
 * instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * Builds the Executor on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideAppHelperFactory implements Factory<Executor> {
    public final AppModule module;

    public ApplicationModule_ProvideAppHelperFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideAppHelperFactory create(AppModule module) {
        return new ApplicationModule_ProvideAppHelperFactory(module);
    }

    /**
     * Throws NullPointerException with the message when the module returns null, so every caller
     * gets a non-null Executor.
     */
    public static Executor provideAppHelper(AppModule module) {
        return Preconditions.checkNotNull(module.provideAppHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Executor get() {
        return provideAppHelper(module);
    }
}
