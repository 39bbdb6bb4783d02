package unnamed;

import dagger.internal.Factory;

/**
 * A factory of one binding of the object graph.
 */
public interface BindingFactory<T> extends Factory<T> {
}
