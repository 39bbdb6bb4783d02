/*
 * Each setter assigns its argument straight to one public field of the fragment and returns
 * nothing, so the fragment sees exactly the objects the component passes in.
 */
package unnamed;

import com.video.downloader.allvideodownloader.vault.fragment.ImagesFragment;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment.
 */
public final class ImagesFragment_MembersInjector {
    public static void injectViewModelFactory(ImagesFragment instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The setter named for an app helper takes an Executor and stores it in the fragment's
     * executor field.
     */
    public static void injectAppHelper(ImagesFragment instance, Executor executor) {
        instance.executor = executor;
    }

    /**
     * The vault DAO setter stores a BreakItemDao in the dataHelper field.
     */
    public static void injectVaultDao(ImagesFragment instance, BreakItemDao dataHelper) {
        instance.dataHelper = dataHelper;
    }
}
