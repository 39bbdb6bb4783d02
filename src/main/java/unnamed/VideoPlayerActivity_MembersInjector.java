/*
 * Each setter writes one dependency straight into a field of the activity. The method name does
 * not always match the field: injectAppHelper fills executor, and injectVaultDao fills albumDao.
 */
package unnamed;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the activity.
 */
public final class VideoPlayerActivity_MembersInjector {
    public static void injectAppHelper(VideoPlayerActivity instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectViewModelFactory(VideoPlayerActivity instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectVaultDao(VideoPlayerActivity instance, BreakItemDao albumDao) {
        instance.albumDao = albumDao;
    }
}
