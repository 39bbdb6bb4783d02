package unnamed;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment.
 */
public final class AppStartFragment_MembersInjector {
    public static void injectViewModelFactory(AppStartFragment instance, AppViewModelFactory factory) {
        instance.factory = factory;
    }

    public static void injectAppHelper(AppStartFragment instance, Executor executor) {
        instance.executor = executor;
    }
}
