package unnamed;

/**
 * Every callback is empty, so subclasses override only the events they need. Events left
 * unhandled, errors included, are dropped silently.
 */
public class DownloadStatusAdapter extends DownloadStatusListener {

    @Override
    public void onPending(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    @Override
    public void onError(DownloadInfo downloadInfo, Throwable throwable) {
        // no body
    }

    @Override
    public void onPaused(DownloadInfo downloadInfo) {
        // no body
    }

    @Override
    public void onCompleted(DownloadInfo downloadInfo) {
        // no body
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    @Override
    public void onConnected(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
        // no body
    }

    @Override
    public void onWarn(DownloadInfo downloadInfo) {
        // no body
    }
}
