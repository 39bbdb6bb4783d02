package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.ShareViaActivity;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the activity.
 */
public final class ShareViaActivity_MembersInjector {
    public static void injectAppHelper(ShareViaActivity instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectVaultDao(ShareViaActivity instance, BreakItemDao vault) {
        instance.vault = vault;
    }
}
