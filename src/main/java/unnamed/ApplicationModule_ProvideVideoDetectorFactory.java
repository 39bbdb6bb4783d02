/*
 * Supplies a UrlFilter by calling the module's provideVideoDetector with the DownloadApp and an
 * Executor. Neither is fetched until get() runs, and both are fetched again on each call.
 */
package unnamed;

import com.video.downloader.allvideodownloader.DownloadApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds the UrlFilter on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideVideoDetectorFactory implements Factory<UrlFilter> {
    public final AppModule module;
    /**
     * Passed to the module ahead of the executor, matching provideVideoDetector's parameter order.
     */
    public final Provider<DownloadApp> appProvider;
    public final Provider<Executor> executorProvider;

    public ApplicationModule_ProvideVideoDetectorFactory(AppModule module, Provider<DownloadApp> appProvider, Provider<Executor> executorProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.executorProvider = executorProvider;
    }

    public static ApplicationModule_ProvideVideoDetectorFactory create(AppModule module, Provider<DownloadApp> appProvider, Provider<Executor> executorProvider) {
        return new ApplicationModule_ProvideVideoDetectorFactory(module, appProvider, executorProvider);
    }

    @Override
    public UrlFilter get() {
        // A null filter throws NullPointerException with the message instead of being injected.
        return Preconditions.checkNotNull(module.provideVideoDetector(appProvider.get(), executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
