package unnamed;

/**
 * Pool whose operations are synchronized on a shared lock.
 *
 * @param <T> The pooled type.
 */
public class _e<T> extends Ze<T> {
    public final Object c = new Object();

    public _e(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T a() {
        // Take and return share one lock, so these calls from different threads never overlap.
        synchronized (c) {
            return super.a();
        }
    }

    @Override
    public boolean a(T instance) {
        synchronized (c) {
            return super.a(instance);
        }
    }

}
