/*
 * Builds an unmodifiable map from keys to providers once through the Builder, then returns that
 * same map from every get(). put wraps each provider so that its type widens to Provider<V>, and a
 * LinkedHashMap keeps insertion order.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Provides a fixed map from keys to the providers of their values, e.g. view-model classes to
 * their factories.
 */
public final class ProviderMapFactory<K, V> implements Provider<Map<K, Provider<V>>> {
    public final Map<K, Provider<V>> map;

    private ProviderMapFactory(Map<K, Provider<V>> map) {
        this.map = Collections.unmodifiableMap(map);
    }

    public static <K, V> Builder<K, V> builder(int size) {
        return new Builder<>(size);
    }

    @Override
    public Map<K, Provider<V>> get() {
        return map;
    }

    public static final class Builder<K, V> {
        public final Map<K, Provider<V>> map;

        private Builder(int size) {
            // The capacity size*4/3+1 fits size entries under the 0.75 load factor: 6 entries give
            // 9, and 9 × 0.75 = 6.75, so no resize is needed.
            map = new LinkedHashMap<>(size * 4 / 3 + 1);
        }

        public Builder<K, V> put(K key, final Provider<? extends V> provider) {
            map.put(key, provider::get);
            return this;
        }

        public ProviderMapFactory<K, V> build() {
            return new ProviderMapFactory<>(map);
        }
    }
}
