/*
 * Supplies the DownloadListener by handing the module's provideDownloadListener a DownloadQueue
 * drawn from a provider, so the listener is built around whatever queue that provider gives at
 * call time.
 */
package unnamed;

import android.webkit.DownloadListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the DownloadListener on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideDownloadListenerFactory implements Factory<DownloadListener> {
    public final AppModule module;
    /**
     * Read only inside get(), not at construction, so one queue is fetched for each listener
     * built.
     */
    public final Provider<DownloadQueue> queueProvider;

    public ApplicationModule_ProvideDownloadListenerFactory(AppModule module, Provider<DownloadQueue> queueProvider) {
        this.module = module;
        this.queueProvider = queueProvider;
    }

    public static ApplicationModule_ProvideDownloadListenerFactory create(AppModule module, Provider<DownloadQueue> queueProvider) {
        return new ApplicationModule_ProvideDownloadListenerFactory(module, queueProvider);
    }

    @Override
    public DownloadListener get() {
        // The queue is fetched before provideDownloadListener runs, and a null listener throws
        // NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideDownloadListener(queueProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
