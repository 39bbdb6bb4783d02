/*
 * Callbacks for a transfer: start, bytes per second, per-task progress, errors, failures, and a
 * decision on whether to retry.
 */
package unnamed;

import com.liulishuo.filedownloader.download.DownloadRunnable;

/**
 * For setting callback
 */
public interface TransferListener {
    void onStart();

    void onBytes(long downloadBytePerSeconds);

    void onProgress(DownloadRunnable task, long current, long max);

    void onError(Exception e);

    void onFailure(Exception e);

    public boolean shouldRetry(Exception ignorable);
}
