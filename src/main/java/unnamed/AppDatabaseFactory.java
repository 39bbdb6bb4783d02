/*
 * Dagger factory that provides the AppDatabase. It takes the application from appProvider and
 * passes it to AppModule.provideDatabase on every get() call. A null result from the module throws
 * instead of being injected.
 */
package unnamed;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.db.core.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  public final AppModule module;

  public final Provider<DownloadApp> appProvider;

  public AppDatabaseFactory(AppModule module, Provider<DownloadApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppDatabaseFactory newInstance(AppModule module,
      Provider<DownloadApp> appProvider) {
    return new AppDatabaseFactory(module, appProvider);
  }

  public static AppDatabase provideAppDatabase(AppModule instance, Provider<DownloadApp> appProvider) {
    return provideNonNullDatabase(instance, appProvider.get());
  }

  public static AppDatabase provideNonNullDatabase(AppModule instance,
      DownloadApp app) {
    AppDatabase database = instance.provideDatabase(app);
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, appProvider);
  }
}
