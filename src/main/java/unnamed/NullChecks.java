package unnamed;

import dagger.internal.Preconditions;

/**
 * Null checks with a message, for values that providers return.
 */
public final class NullChecks {
    public static <T> T checkNotNull(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
