/*
 * Each static method assigns one injected dependency to one field of the given DownloadsActivity,
 * without null checks. Every setter writes a separate field, so they can run in any order.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.video.downloader.allvideodownloader.download.DownloadsActivity;

import dagger.android.DispatchingAndroidInjector;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the activity.
 */
public final class DownloadsActivity_MembersInjector {
    public static void injectFragmentInjector(DownloadsActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    /**
     * Despite its name, this stores an Executor in the activity's executor field.
     */
    public static void injectAppHelper(DownloadsActivity instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectDownloadDao(DownloadsActivity instance, DownloadDao downloadDao) {
        instance.downloadDao = downloadDao;
    }

    public static void injectAnalytics(DownloadsActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * The DownloadStatusAdapter goes into the field named downloadListener.
     */
    public static void injectDownloadStatusAdapter(DownloadsActivity instance, DownloadStatusAdapter downloadListener) {
        instance.downloadListener = downloadListener;
    }

    public static void injectViewModelFactory(DownloadsActivity instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
