/*
 * Dagger factory that adapts HelperModule.provideOkHttpClient to Factory<OkHttpClient>. create()
 * wraps a module instance, and get() calls through to it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient on every get(); caching is left to DaggerAppComponent.
 */
public final class HelperModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    public final HelperModule module;

    public HelperModule_ProvideOkHttpClientFactory(HelperModule module) {
        this.module = module;
    }

    public static HelperModule_ProvideOkHttpClientFactory create(HelperModule module) {
        return new HelperModule_ProvideOkHttpClientFactory(module);
    }

    @Override
    public OkHttpClient get() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, because the provider method is not marked @Nullable.
        return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
