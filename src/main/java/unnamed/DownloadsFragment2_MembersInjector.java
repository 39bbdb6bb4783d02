package unnamed;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment.
 */
public final class DownloadsFragment2_MembersInjector {
    public static void injectViewModelFactory(DownloadsFragment2 instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectDownloadDao(DownloadsFragment2 instance, DownloadDao downloadManager) {
        instance.downloadManager = downloadManager;
    }

    public static void injectAppHelper(DownloadsFragment2 instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectDownloadStatusAdapter(DownloadsFragment2 instance, DownloadStatusAdapter downloadListener) {
        instance.downloadListener = downloadListener;
    }

    public static void injectAnalytics(DownloadsFragment2 instance, Analytics settings) {
        instance.settings = settings;
    }
}
