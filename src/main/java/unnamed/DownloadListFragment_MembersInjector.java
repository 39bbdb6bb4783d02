/*
 * Each static method writes one dependency straight into a field of the given fragment, without
 * checks. Every setter writes a separate field, so they can run in any order.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment.
 */
public final class DownloadListFragment_MembersInjector {
    public static void injectViewModelFactory(DownloadListFragment instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectDownloadDao(DownloadListFragment instance, DownloadDao downloadDao) {
        instance.downloadDao = downloadDao;
    }

    /**
     * Despite its name, this stores an Executor in the fragment's executor field.
     */
    public static void injectAppHelper(DownloadListFragment instance, Executor executor) {
        instance.executor = executor;
    }

    /**
     * The DownloadStatusAdapter goes into the field named downloadListener.
     */
    public static void injectDownloadStatusAdapter(DownloadListFragment instance, DownloadStatusAdapter downloadListener) {
        instance.downloadListener = downloadListener;
    }

    public static void injectAnalytics(DownloadListFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
