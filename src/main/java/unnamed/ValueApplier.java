/*
 * Callback that receives a single value to apply.
 */
package unnamed;

public interface ValueApplier<T> {
	void apply(T value);
}
