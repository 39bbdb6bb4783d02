package unnamed;

import javax.inject.Provider;

/**
 * A provider of the object graph in DaggerAppComponent.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
