/*
 * Supplies a DownloadsRepository built by the module's provideDownloadsRepository from a
 * DownloadDao and an Executor. Nothing is resolved at construction; both providers are read on
 * each get(), so each call can receive fresh dependencies unless the providers cache them.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds the DownloadsRepository on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideDownloadsRepositoryFactory implements Factory<DownloadsRepository> {
    public final AppModule module;
    /**
     * Passed to the module first and the executor second, matching provideDownloadsRepository's
     * parameter order.
     */
    public final Provider<DownloadDao> downloadDaoProvider;
    public final Provider<Executor> executorProvider;

    public ApplicationModule_ProvideDownloadsRepositoryFactory(AppModule module, Provider<DownloadDao> downloadDaoProvider, Provider<Executor> executorProvider) {
        this.module = module;
        this.downloadDaoProvider = downloadDaoProvider;
        this.executorProvider = executorProvider;
    }

    public static ApplicationModule_ProvideDownloadsRepositoryFactory create(AppModule module, Provider<DownloadDao> downloadDaoProvider, Provider<Executor> executorProvider) {
        return new ApplicationModule_ProvideDownloadsRepositoryFactory(module, downloadDaoProvider, executorProvider);
    }

    @Override
    public DownloadsRepository get() {
        // A null repository from the module throws NullPointerException with the message rather
        // than being injected.
        return Preconditions.checkNotNull(module.provideDownloadsRepository(downloadDaoProvider.get(), executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
