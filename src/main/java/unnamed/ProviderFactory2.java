/*
 * Dependency-injection factory that builds a Repository from a RepositoryModule, a DataSource
 * provider and an Executor provider. get resolves both providers on every call and hands their
 * values to the module, so each call makes a fresh module call with no caching here.
 * provideNonNull checks the module's result with Preconditions.checkNotNull before returning it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProviderFactory2 implements Factory<Repository> {
    public final RepositoryModule module;
    public final Provider<DataSource> fwProvider;
    public final Provider<Executor> executorProvider;

    public ProviderFactory2(RepositoryModule repositoryModule, Provider<DataSource> fw, Provider<Executor> executor) {
        this.module = repositoryModule;
        this.fwProvider = fw;
        this.executorProvider = executor;
    }

    public static ProviderFactory2 create(RepositoryModule repositoryModule, Provider<DataSource> fw, Provider<Executor> executor) {
        return new ProviderFactory2(repositoryModule, fw, executor);
    }

    /**
     * The static form lets generated code build the instance without holding a factory object.
     */
    public static Repository provideInstance(RepositoryModule repositoryModule, Provider<DataSource> fw, Provider<Executor> executor) {
        return provideNonNull(repositoryModule, fw.get(), executor.get());
    }

    public static Repository provideNonNull(RepositoryModule repositoryModule, DataSource fw, Executor executor) {
        Repository a = repositoryModule.provideRepository(fw, executor);
        Preconditions.checkNotNull(a, "Cannot return null from a non-@Nullable @Provides method");
        return a;
    }

    @Override
    public Repository get() {
        return provideInstance(this.module, this.fwProvider, this.executorProvider);
    }
}
