package unnamed;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.room.Room;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.db.core.database.AppDatabase;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * What DaggerAppComponent's factories build: the database and its DAOs, the shared executor, the
 * browser's link detection and the download status listener. DaggerAppComponent caches what it
 * wraps with CachingProvider, so each of those is built once per component.
 */
public class AppModule {
    /**
     * The download rows' writes: the list's and those of the download events, in their order.
     */
    public final Executor downloadWrites = new SerialExecutor(DownloadApp.sPausable);

    public AppDatabase provideDatabase(DownloadApp app) {
        return Room.databaseBuilder(app, AppDatabase.class, "AVDAppDatabase.db").build();
    }

    public DownloadDao provideDownloadDao(AppDatabase database) {
        return database.getDownloadDao();
    }

    public BreakItemDao provideVaultDao(AppDatabase database) {
        return database.getBreakItemDao();
    }

    /**
     * The queue the web views report found media and page changes to, and the browser observes.
     */
    public DownloadQueue provideUrlFilter() {
        return new DownloadQueue();
    }

    /**
     * Every injected class shares the application's background pool.
     */
    public Executor provideAppHelper() {
        return DownloadApp.sPausable;
    }

    /**
     * A file the web view is asked to download is reported to the queue as a found link.
     */
    public DownloadListener provideDownloadListener(final DownloadQueue queue) {
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                MediaLink link = new MediaLink();
                link.url = url;
                link.fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                link.displayName = link.fileName;
                link.size = contentLength;
                MediaEvent event = new MediaEvent();
                event.type = MediaEvent.FOUND;
                event.link = link;
                queue.add(event);
            }
        };
    }

    public UrlFilter provideVideoDetector(DownloadApp app, Executor executor) {
        return new UrlFilter(app);
    }

    public MediaLinkFinder provideMediaLinkFinder(Executor executor, UrlFilter urlFilter, OkHttpClient client) {
        return new MediaLinkFinder(executor, urlFilter, client);
    }

    public DownloadsRepository provideDownloadsRepository(DownloadDao downloadDao, Executor executor) {
        return new DownloadsRepository(downloadDao, downloadWrites);
    }

    public Analytics provideAnalytics() {
        return new Analytics();
    }

    public DownloadStatusAdapter provideDownloadStatusAdapter(Executor executor, DownloadDao downloadDao, DownloadApp app, Analytics analytics) {
        return new DownloadProgressListener(this, DownloadProgressListener.class.getSimpleName(), downloadWrites, downloadDao, analytics, app);
    }
}
