package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A WeakReference to a Throwable with a cached hashCode value of the referred instance */
public final class ThrowableWeakReference extends WeakReference<Throwable> {
    public final int hash;

    public ThrowableWeakReference(Throwable t, ReferenceQueue<Throwable> queue) {
        super(t, queue);

        // super must run first, so null is rejected only after construction has begun.
        if (t == null) {
            throw new NullPointerException("The referent cannot be null");
        }

        // The identity hash is cached, so hashCode stays the same after the referent is collected.
        hash = System.identityHashCode(t);
    }

    @Override
    public final boolean equals(Object o) {
        // Classes are compared exactly, so subclasses never compare equal.
        if (o == null || o.getClass() != ThrowableWeakReference.class) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ThrowableWeakReference that = (ThrowableWeakReference) o;

        if (hash != that.hash) {
            // cached hash code is different
            return false;
        }

        // check if the reference is still the same instance
        return get() == that.get();
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
