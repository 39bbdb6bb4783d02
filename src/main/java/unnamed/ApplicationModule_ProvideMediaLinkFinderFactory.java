/*
 * Supplies a MediaLinkFinder by giving the module's provideMediaLinkFinder an Executor, a
 * UrlFilter and an OkHttpClient, each taken from its provider when get() runs. A finder can
 * therefore only be built while all three bindings resolve.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the MediaLinkFinder on every get(); caching is left to DaggerAppComponent.
 */
public final class ApplicationModule_ProvideMediaLinkFinderFactory implements Factory<MediaLinkFinder> {
    public final AppModule module;
    public final Provider<Executor> executorProvider;
    public final Provider<UrlFilter> urlFilterProvider;
    /**
     * The HTTP client is requested on each get(); whether finders share one client depends on this
     * provider caching it.
     */
    public final Provider<OkHttpClient> clientProvider;

    public ApplicationModule_ProvideMediaLinkFinderFactory(AppModule module, Provider<Executor> executorProvider, Provider<UrlFilter> urlFilterProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
        this.urlFilterProvider = urlFilterProvider;
        this.clientProvider = clientProvider;
    }

    public static ApplicationModule_ProvideMediaLinkFinderFactory create(AppModule module, Provider<Executor> executorProvider, Provider<UrlFilter> urlFilterProvider, Provider<OkHttpClient> clientProvider) {
        return new ApplicationModule_ProvideMediaLinkFinderFactory(module, executorProvider, urlFilterProvider, clientProvider);
    }

    @Override
    public MediaLinkFinder get() {
        // Arguments are fetched in the order executor, filter, client; a null finder throws
        // NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideMediaLinkFinder(executorProvider.get(), urlFilterProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
