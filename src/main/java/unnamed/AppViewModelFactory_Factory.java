/*
 * Each get asks the map provider again and wraps the result in a new AppViewModelFactory, so
 * nothing is cached. The static create method only calls the constructor.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds an AppViewModelFactory over the current view-model map on every get().
 */
public final class AppViewModelFactory_Factory implements Factory<AppViewModelFactory> {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public AppViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    public static AppViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new AppViewModelFactory_Factory(creatorsProvider);
    }

    @Override
    public AppViewModelFactory get() {
        // Because the provider is called on every get, the factory holds whatever map the provider
        // returns at that moment.
        return new AppViewModelFactory(creatorsProvider.get());
    }
}
