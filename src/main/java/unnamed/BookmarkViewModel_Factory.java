/*
 * Supplies a BookmarkViewModel from a DownloadsRepository and a VaultRepository. Both are fetched
 * from their providers when get() runs, never at construction.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the BookmarkViewModel on every get(); caching is left to DaggerAppComponent.
 */
public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
    public final Provider<DownloadsRepository> downloadsRepositoryProvider;
    public final Provider<VaultRepository> vaultRepositoryProvider;

    public BookmarkViewModel_Factory(Provider<DownloadsRepository> downloadsRepositoryProvider, Provider<VaultRepository> vaultRepositoryProvider) {
        this.downloadsRepositoryProvider = downloadsRepositoryProvider;
        this.vaultRepositoryProvider = vaultRepositoryProvider;
    }

    public static BookmarkViewModel_Factory create(Provider<DownloadsRepository> downloadsRepositoryProvider, Provider<VaultRepository> vaultRepositoryProvider) {
        return new BookmarkViewModel_Factory(downloadsRepositoryProvider, vaultRepositoryProvider);
    }

    @Override
    public BookmarkViewModel get() {
        // Each call builds a new view model with its own LiveData queries; this factory keeps no
        // instance, so any reuse comes from whoever calls it.
        return new BookmarkViewModel(downloadsRepositoryProvider.get(), vaultRepositoryProvider.get());
    }
}
