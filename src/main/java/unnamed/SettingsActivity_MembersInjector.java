package unnamed;

import com.video.downloader.allvideodownloader.SettingsActivity;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the activity.
 */
public final class SettingsActivity_MembersInjector {
    public static void injectDownloadDao(SettingsActivity instance, DownloadDao downloadDao) {
        instance.downloadDao = downloadDao;
    }

    public static void injectAppHelper(SettingsActivity instance, Executor executor) {
        instance.executor = executor;
    }
}
