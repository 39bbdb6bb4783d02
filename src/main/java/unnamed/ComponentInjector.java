package unnamed;

import dagger.android.AndroidInjector;

/**
 * The injectors the component dispatches to, one per activity, fragment or service class.
 */
public interface ComponentInjector {
    /** Builds the injector for one instance; every subcomponent builder is one. */
    interface Factory<T> extends AndroidInjector.Factory<T> {
    }
}
