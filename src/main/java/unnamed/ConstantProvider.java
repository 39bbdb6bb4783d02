package unnamed;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Always provides the instance it was created with, which must not be null.
 */
public final class ConstantProvider {
    public static <T> Provider<T> create(final T instance) {
        Preconditions.checkNotNull(instance);
        return () -> instance;
    }
}
