package unnamed;

import com.video.downloader.allvideodownloader.vault.VaultIntentService;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the service.
 */
public final class VaultIntentService_MembersInjector {
    public static void injectVaultDao(VaultIntentService instance, BreakItemDao vault) {
        instance.vault = vault;
    }

    public static void injectAppHelper(VaultIntentService instance, Executor executor) {
        instance.executor = executor;
    }
}
