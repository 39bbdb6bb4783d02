/*
 * Adapts FileDownloadListener's protected callbacks to public on* hooks that have empty bodies, so
 * a subclass overrides only the events it needs. Each of the seven library callbacks forwards its
 * arguments unchanged to the matching hook.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DownloadStatusAdapter extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onPending(task, soFarBytes, totalBytes);
    }

    /**
     * Progress events go to onProgressChanged, not to a hook named onProgress, so a subclass must
     * override that name to see them.
     */
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onProgressChanged(task, soFarBytes, totalBytes);
    }

    /**
     * Connection events reach the five-argument onConnected with the etag and the isContinue flag
     * as well as the byte counts.
     */
    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        onConnected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onPaused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onCompleted(task);
    }

    /**
     * Errors arrive with the Throwable the library reports; the default hook ignores it, so a
     * failure goes unseen unless a subclass overrides onError.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        onError(task, e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        onWarn(task);
    }

    /**
     * Each default hook does nothing, so an event without an override is dropped silently.
     */
    public void onProgressChanged(BaseDownloadTask downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    public void onConnected(BaseDownloadTask downloadInfo, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        // no body
    }

    public void onPending(BaseDownloadTask downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    public void onError(BaseDownloadTask downloadInfo, Throwable throwable) {
        // no body
    }

    public void onPaused(BaseDownloadTask downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    public void onCompleted(BaseDownloadTask downloadInfo) {
        // no body
    }

    public void onConnected(BaseDownloadTask downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    public void onWarn(BaseDownloadTask downloadInfo) {
        // no body
    }
}
