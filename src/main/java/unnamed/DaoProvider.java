/*
 * A Dagger factory that supplies a BreakItemDao. It pulls an AppDatabase from the injected
 * provider and passes it to AppModule.provideDao. get goes through provideInstance to
 * proxyProvideDao, so each get asks the provider for a database and calls provideDao again.
 * Nothing is cached here.
 */
package unnamed;

import com.video.downloader.allvideodownloader.db.core.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoProvider implements Factory<BreakItemDao> {
    public final AppModule module;
    public final Provider<AppDatabase> databaseProvider;

    public DaoProvider(AppModule module, Provider<AppDatabase> provider) {
        this.module = module;
        this.databaseProvider = provider;
    }

    public static DaoProvider create(AppModule appModule, Provider<AppDatabase> provider) {
        return new DaoProvider(appModule, provider);
    }

    public static BreakItemDao provideInstance(AppModule appModule, Provider<AppDatabase> provider) {
        return proxyProvideDao(appModule, provider.get());
    }

    public static BreakItemDao proxyProvideDao(AppModule appModule, AppDatabase appDatabase) {
        // If provideDao returns null, checkNotNull throws a NullPointerException instead of
        // letting null be returned.
        BreakItemDao dao = appModule.provideDao(appDatabase);
        // The DAO is passed through Preconditions.checkNotNull with the non-@Nullable message
        // before being returned.
        Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    @Override
    public BreakItemDao get() {
        return provideInstance(this.module, this.databaseProvider);
    }
}
