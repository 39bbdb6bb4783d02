/*
 * Supplies a DownloadStatusAdapter by pulling an Executor, a DownloadDao, the DownloadApp and an
 * Analytics from their providers and passing all four to the module's
 * provideDownloadStatusAdapter. The dependencies are fetched anew on every get(), so whether they
 * are shared depends on how the providers given to create were built.
 */
package unnamed;

import com.video.downloader.allvideodownloader.DownloadApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds the DownloadStatusAdapter on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideDownloadStatusAdapterFactory implements Factory<DownloadStatusAdapter> {
    public final AppModule module;
    /**
     * The providers are stored, not resolved, so building this factory builds none of the
     * adapter's dependencies.
     */
    public final Provider<Executor> executorProvider;
    public final Provider<DownloadDao> downloadDaoProvider;
    public final Provider<DownloadApp> appProvider;
    public final Provider<Analytics> analyticsProvider;

    public ApplicationModule_ProvideDownloadStatusAdapterFactory(AppModule module, Provider<Executor> executorProvider, Provider<DownloadDao> downloadDaoProvider, Provider<DownloadApp> appProvider, Provider<Analytics> analyticsProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
        this.downloadDaoProvider = downloadDaoProvider;
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ApplicationModule_ProvideDownloadStatusAdapterFactory create(AppModule module, Provider<Executor> executorProvider, Provider<DownloadDao> downloadDaoProvider, Provider<DownloadApp> appProvider, Provider<Analytics> analyticsProvider) {
        return new ApplicationModule_ProvideDownloadStatusAdapterFactory(module, executorProvider, downloadDaoProvider, appProvider, analyticsProvider);
    }

    @Override
    public DownloadStatusAdapter get() {
        // Java evaluates the arguments left to right: executor, dao, app, then analytics. A null
        // result throws NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideDownloadStatusAdapter(executorProvider.get(), downloadDaoProvider.get(), appProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
