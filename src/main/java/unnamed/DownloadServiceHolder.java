package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The app's handle on FileDownloader and its download service, with the other names the browser
 * calls them by. init(Context) is FileDownloader's; the service state lives in FileDownloader, so
 * the one holder and FileDownloader.getImpl() see the same service.
 */
public class DownloadServiceHolder extends FileDownloader {
    private static final DownloadServiceHolder INSTANCE = new DownloadServiceHolder();

    public static DownloadServiceHolder getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return isServiceConnected();
    }

    public void bind() {
        bindService();
    }

    public void addListener(FileDownloadConnectListener listener) {
        addServiceConnectListener(listener);
    }

    public void removeListener(FileDownloadConnectListener listener) {
        removeServiceConnectListener(listener);
    }

    public BaseDownloadTask createTask(String url) {
        return create(url);
    }

    /**
     * Called once no download runs any more: the service leaves the foreground, and with true its
     * notification goes too.
     */
    public void setActive(boolean removeNotification) {
        stopForeground(removeNotification);
    }
}
