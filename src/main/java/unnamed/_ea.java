package unnamed;

/**
 * Always provides the instance it was created with.
 *
 * @param <T> the type of the provided instance
 */
public final class _ea<T> implements Zea<T>, Lea<T> {
    /**
     * Shared instance holding null; its get() always returns null.
     */
    public static final _ea<Object> a =
            new _ea<>(null);

    /**
     * Never reassigned, so get() returns the same value every time.
     */
    public final T b;

    public _ea(T b) {
        this.b = b;
    }

    public static <T> Zea<T> a(T instance) {
        dfa.a(instance, "instance cannot be null");
        return new _ea<>(instance);
    }

    @Override
    public T get() {
        return b;
    }

}
