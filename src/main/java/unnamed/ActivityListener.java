package unnamed;

import com.liulishuo.filedownloader.FileDownloadConnectListener;

/**
 * Told when the download service connects or disconnects (registered with DownloadServiceHolder).
 */
public abstract class ActivityListener extends FileDownloadConnectListener {
}
