/*
 * Supplies the BreakItemDao by asking the module's provideVaultDao for it, given the AppDatabase
 * from a provider, so every get() goes through the database binding.
 */
package unnamed;

import com.video.downloader.allvideodownloader.db.core.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the BreakItemDao on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideVaultDaoFactory implements Factory<BreakItemDao> {
    public final AppModule module;
    /**
     * Resolved lazily in get(); building the factory does not request the database.
     */
    public final Provider<AppDatabase> databaseProvider;

    public ApplicationModule_ProvideVaultDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ApplicationModule_ProvideVaultDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
        return new ApplicationModule_ProvideVaultDaoFactory(module, databaseProvider);
    }

    @Override
    public BreakItemDao get() {
        // A null DAO from the module throws NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideVaultDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
