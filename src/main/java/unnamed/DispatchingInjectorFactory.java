package unnamed;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Builds a DispatchingAndroidInjector from the component's maps of injector factories keyed by
 * class. The maps are merged; a later map wins for a class that is in more than one.
 */
public final class DispatchingInjectorFactory {
    @SafeVarargs
    public static <T> DispatchingAndroidInjector<T> create(Map<Class<?>, Provider<AndroidInjector.Factory<?>>>... maps) {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> merged = new LinkedHashMap<>();
        for (Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map : maps) {
            for (Map.Entry<Class<?>, Provider<AndroidInjector.Factory<?>>> entry : map.entrySet()) {
                final Provider<AndroidInjector.Factory<?>> provider = entry.getValue();
                merged.put(entry.getKey(), provider::get);
            }
        }
        return DispatchingAndroidInjector_Factory.newInstance(merged, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
}
