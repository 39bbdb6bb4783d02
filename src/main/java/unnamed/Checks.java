package unnamed;

import dagger.internal.Preconditions;

/**
 * Null checks of the object graph.
 */
public final class Checks {
    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
