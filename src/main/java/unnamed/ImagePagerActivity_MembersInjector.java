/*
 * Dagger members injector for ImagePagerActivity. Each static setter assigns one dependency
 * straight to a field of the activity, so those fields are filled only when the component injects
 * the instance after it exists.
 */
package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the activity.
 */
public final class ImagePagerActivity_MembersInjector {
    public static void injectViewModelFactory(ImagePagerActivity instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppHelper(ImagePagerActivity instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectVaultDao(ImagePagerActivity instance, BreakItemDao vault) {
        instance.vault = vault;
    }
}
