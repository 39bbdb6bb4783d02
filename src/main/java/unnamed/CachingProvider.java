package unnamed;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wraps a provider so that it builds its object once and then always returns that one.
 */
public final class CachingProvider {
    public static <T> Provider<T> wrap(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }
}
