/*
 * Each setter assigns one object to a field of the given AppWebView and does nothing else. There
 * are no null checks, so the view keeps whatever the caller passes.
 */
package unnamed;

import android.webkit.DownloadListener;

import com.video.downloader.allvideodownloader.view.webview.AppWebView;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into a web view.
 */
public final class AppWebView_MembersInjector {
    public static void injectDownloadListener(AppWebView instance, DownloadListener downloadListener) {
        instance.downloadListener = downloadListener;
    }

    /**
     * The value passed here is the DownloadQueue, and it is stored in the downloadQueue field.
     */
    public static void injectUrlFilter(AppWebView instance, DownloadQueue downloadQueue) {
        instance.downloadQueue = downloadQueue;
    }

    public static void injectAppHelper(AppWebView instance, Executor executor) {
        instance.executor = executor;
    }

    /**
     * The MediaLinkFinder is stored in the field named resourceCollector.
     */
    public static void injectMediaLinkFinder(AppWebView instance, MediaLinkFinder resourceCollector) {
        instance.resourceCollector = resourceCollector;
    }
}
