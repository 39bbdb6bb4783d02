package unnamed;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wraps a provider so that it builds its object once and then always returns that one.
 */
public final class CachingProvider {
    public static <T> Provider<T> wrap(Provider<T> provider) {
        final Provider<T> cached = DoubleCheck.provider(provider);
        return cached::get;
    }
}
