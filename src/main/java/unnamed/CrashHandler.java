package unnamed;

import com.video.downloader.allvideodownloader.DownloadApp;

/**
 * Logs an uncaught exception under the app's tag, then hands it to the handler that was installed
 * before, so the process still ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.tag(DownloadApp.logTag).d("uncaught exception in " + thread.getName() + ": " + throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
