/*
 * Builds a VaultRepository from two providers. It asks each provider for its dependency anew on
 * every get(), so whether the DAO and executor are shared depends only on what those providers
 * return.
 */
package unnamed;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds the VaultRepository on every get(); caching is left to DaggerAppComponent.
 */
public final class VaultRepository_Factory implements Factory<VaultRepository> {
    public final Provider<BreakItemDao> vaultDaoProvider;
    public final Provider<Executor> executorProvider;

    public VaultRepository_Factory(Provider<BreakItemDao> vaultDaoProvider, Provider<Executor> executorProvider) {
        this.vaultDaoProvider = vaultDaoProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Only wraps the two providers. Nothing is fetched from them until get() runs.
     */
    public static VaultRepository_Factory create(Provider<BreakItemDao> vaultDaoProvider, Provider<Executor> executorProvider) {
        return new VaultRepository_Factory(vaultDaoProvider, executorProvider);
    }

    @Override
    public VaultRepository get() {
        return new VaultRepository(vaultDaoProvider.get(), executorProvider.get());
    }
}
