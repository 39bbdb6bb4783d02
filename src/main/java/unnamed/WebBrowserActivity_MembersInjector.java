/*
 * Twelve static setters, each copying one dependency into a different field of a
 * WebBrowserActivity. None of them reads a field, so the order in which they run does not change
 * the result. Several method names differ from the field they write, so the body is the guide to
 * which field each fills.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

import dagger.android.DispatchingAndroidInjector;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the activity.
 */
public final class WebBrowserActivity_MembersInjector {
    public static void injectFragmentInjector(WebBrowserActivity instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectOkHttpClient(WebBrowserActivity instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }

    /**
     * Fills the executor field.
     */
    public static void injectAppHelper(WebBrowserActivity instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectMediaLinkFinder(WebBrowserActivity instance, MediaLinkFinder mediaLinkFinder) {
        instance.mediaLinkFinder = mediaLinkFinder;
    }

    /**
     * Takes the DownloadQueue and stores it in mediaEventLiveData. The UrlFilter goes in through
     * injectVideoDetector instead.
     */
    public static void injectUrlFilter(WebBrowserActivity instance, DownloadQueue mediaEventLiveData) {
        instance.mediaEventLiveData = mediaEventLiveData;
    }

    public static void injectAnalytics(WebBrowserActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * The DownloadStatusAdapter is stored in downloadListener.
     */
    public static void injectDownloadStatusAdapter(WebBrowserActivity instance, DownloadStatusAdapter downloadListener) {
        instance.downloadListener = downloadListener;
    }

    /**
     * The UrlFilter is written into urlFilter.
     */
    public static void injectVideoDetector(WebBrowserActivity instance, UrlFilter urlFilter) {
        instance.urlFilter = urlFilter;
    }

    /**
     * The BreakItemDao is stored in albumDao.
     */
    public static void injectVaultDao(WebBrowserActivity instance, BreakItemDao albumDao) {
        instance.albumDao = albumDao;
    }

    public static void injectDownloadDao(WebBrowserActivity instance, DownloadDao downloadDao) {
        instance.downloadDao = downloadDao;
    }

    public static void injectViewModelFactory(WebBrowserActivity instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectTestDeviceIds(WebBrowserActivity instance, TestDeviceIds testDeviceIds) {
        instance.testDeviceIds = testDeviceIds;
    }
}
