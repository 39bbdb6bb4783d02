/*
 * Callers size it with withCapacity, chain put calls, then take build's read-only view; the
 * LinkedHashMap keeps insertion order, and a repeated class replaces its earlier provider.
 */
package unnamed;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the map from an injectable class to the provider of its injector factory.
 */
public final class ClassMapBuilder {
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map;

    private ClassMapBuilder(int capacity) {
        // Sized so the expected entries fit under the 0.75 load factor: 12 entries request
        // 12*4/3+1 = 17 slots.
        map = new LinkedHashMap<>(capacity * 4 / 3 + 1);
    }

    public static ClassMapBuilder withCapacity(int capacity) {
        return new ClassMapBuilder(capacity);
    }

    @SuppressWarnings("unchecked")
    public ClassMapBuilder put(Class<?> key, Provider<? extends AndroidInjector.Factory<?>> provider) {
        map.put(key, (Provider<AndroidInjector.Factory<?>>) provider);
        return this;
    }

    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> build() {
        return Collections.unmodifiableMap(map);
    }
}
