/*
 * Dagger factory that supplies a DownloadDao by taking an AppDatabase from its provider and
 * handing it to the module's provideDownloadDao. Nothing is cached here, so each get call asks the
 * database provider and the module again.
 */
package unnamed;

import com.video.downloader.allvideodownloader.db.core.database.AppDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaoProviderFactory implements Factory<DownloadDao> {
    public final AppModule module;
    public final Provider<AppDatabase> databaseProvider;

    public DaoProviderFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DaoProviderFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
        return new DaoProviderFactory(module, databaseProvider);
    }

    public static DownloadDao provideInstance(AppModule module, Provider<AppDatabase> databaseProvider) {
        return provideDao(module, databaseProvider.get());
    }

    public static DownloadDao provideDao(AppModule instance, AppDatabase database) {
        DownloadDao dao = instance.provideDownloadDao(database);
        // The module's result goes through NullChecks.checkNotNull with the non-@Nullable
        // @Provides message before it is returned.
        NullChecks.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    @Override
    public DownloadDao get() {
        // Delegates to the static path, so get and provideInstance give the same result for the
        // same module and provider.
        return provideInstance(module, databaseProvider);
    }
}
