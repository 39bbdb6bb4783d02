package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Every callback is empty, so subclasses override only the events they need. Events left
 * unhandled, errors included, are dropped silently.
 */
public class DownloadStatusAdapter extends FileDownloadListener {

    @Override
    public void pending(BaseDownloadTask downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    @Override
    public void error(BaseDownloadTask downloadInfo, Throwable throwable) {
        // no body
    }

    @Override
    public void completed(BaseDownloadTask downloadInfo) {
        // no body
    }

    @Override
    public void blockComplete(BaseDownloadTask downloadInfo) {
        // no body
    }

    @Override
    public void progress(BaseDownloadTask downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    @Override
    public void paused(BaseDownloadTask downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    @Override
    public void warn(BaseDownloadTask downloadInfo) {
        // no body
    }
}
