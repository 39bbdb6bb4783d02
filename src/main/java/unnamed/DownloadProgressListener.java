/*
 * Turns FileDownloader task callbacks into stored status changes for the matching DownloadItem.
 * Each callback logs under the namespace tag, then queues work on the executor. That work looks
 * the item up by task id, sets its status (and progress and byte counts where known), writes it
 * back, posts it on the default EventBus and, for most callbacks, refreshes a notification for the
 * task. After completion, error, pause and warning it counts items still in STATUS_IN_PROGRESS
 * and, when none remain, calls setActive(true) on the DownloadServiceHolder instance. With a null
 * executor or database only the log lines run, and an id with no stored item is skipped.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.os.Build;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.R;

import java.net.UnknownHostException;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLException;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;

public class DownloadProgressListener extends DownloadStatusAdapter {

    /**
     * Tag passed to Logger.forTag for every log line this listener writes.
     */
    public final String namespace;
    public final AppModule fetchCore;
    /**
     * All database, event and notification work runs on this executor, off the thread that
     * delivers the callback; when it is null the callbacks only log.
     */
    public final Executor executor;
    public final DownloadDao database;
    public final Analytics notifier;
    public final DownloadApp downloadApp;

    public DownloadProgressListener(AppModule fetch, String namespace, Executor executor, DownloadDao database, Analytics notif, DownloadApp downloadApp) {
        this.fetchCore = fetch;
        this.namespace = namespace;
        this.executor = executor;
        this.database = database;
        this.notifier = notif;
        this.downloadApp = downloadApp;
    }

    /**
     * The multiply is done in double, so a large byte count cannot overflow int before the divide,
     * and the cast truncates: 999 of 1,000 gives 99, not 100. A max of 0 gives 0 instead of
     * dividing by zero.
     */
    public final int calculatePercent(int progress, int max) {
        int percent;

        if (max == 0) {
            percent = 0;
        } else {
            percent = (int) (progress * 100.0 / max);
        }

        return percent;
    }

    @Override
    public void onPending(BaseDownloadTask download, int soFarBytes, int totalBytes) {
        super.onPending(download, soFarBytes, totalBytes);
        Logger.forTag(namespace).log("pending: ");

        if (executor != null) {
            // The item is read and written inside the task, so the stored copy reflects the
            // database at the time the executor runs it, not at the time of the callback.
            executor.execute(() -> {
                if (database != null) {
                    DownloadItem downloadItem = database.get(download.getId());

                    if (downloadItem != null) {
                        try {
                            // Pending is stored as DATA_STATUS_WAITING, which DownloadsAdapter
                            // shows with the waiting text and the paused colour.
                            downloadItem.status = "DATA_STATUS_WAITING";
                            database.update(downloadItem);
                            // Posted after the write, so a subscriber that reloads from the
                            // database sees the new status.
                            EventBus.getDefault().post(downloadItem);
                            notifier.showNotification(downloadApp.getApplicationContext(), download.getId(), download.getFilename(),
                                    downloadApp.getString(R.string.download_waiting), 0,
                                    false, false, false);

                        } catch (Exception exception) {
                            Logger.forTag(namespace).log("fetchProgress: " + exception);

                        }
                    }
                }

            });
        }
    }

    @Override
    public void onProgressChanged(BaseDownloadTask download, int soFarBytes, int totalBytes) {
        super.onProgressChanged(download, soFarBytes, totalBytes);

        if (executor != null) {
            executor.execute(() -> {
                if (database != null) {
                    // Example: 3,000,000 of 12,000,000 bytes gives 25.
                    int _percent = calculatePercent(soFarBytes, totalBytes);

                    DownloadItem downloadItem = database.get(download.getId());

                    if (downloadItem != null) {
                        // Reaching exactly 100 here is handled as completion, so the item can be
                        // marked STATUS_COMPLETED before onCompleted runs and sets it again.
                        // Because of truncation, 11,999,999 of 12,000,000 bytes still counts as 99
                        // and stays in the progress branch.
                        if (_percent == 100) {
                            // The progress notification is cancelled by the stored item id before
                            // the completed one is shown by task id.
                            notifier.cancelNotification(downloadItem.id);

                            try {
                                downloadItem.progress = 100;
                                downloadItem.totalBytes = totalBytes;
                                downloadItem.downloaded = soFarBytes;
                                downloadItem.status = "STATUS_COMPLETED";
                                database.update(downloadItem);
                                EventBus.getDefault().post(downloadItem);
                                notifier.showNotification(downloadApp.getApplicationContext(), download.getId(), download.getFilename(),
                                        downloadApp.getApplicationContext().getString(R.string.download_completed), 100,
                                        false, false, false);

                                // Asks the Android media scanner to index the finished file at its
                                // target path; no MIME types or completion callback are passed.
                                MediaScannerConnection.scanFile(DownloadApp.getAppContext(),
                                        new String[]{download.getTargetFilePath()},
                                        null, null);

                                // Only once no other item is still in progress is the service
                                // holder switched with setActive(true).
                                if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                                    DownloadServiceHolder.getInstance().setActive(true);

                                }

                            } catch (Exception exception) {
                                Logger.forTag(namespace).log("fetchProgress: " + exception);

                            }
                        } else {
                            downloadItem.progress = _percent;
                            downloadItem.totalBytes = totalBytes;
                            downloadItem.downloaded = soFarBytes;
                            downloadItem.status = "STATUS_IN_PROGRESS";
                            // In this branch the event is posted before the database write, the
                            // reverse of the other callbacks.
                            EventBus.getDefault().post(downloadItem);
                            database.update(downloadItem);
                            // Speed is multiplied by 1024 before formatting, so a speed of 512
                            // becomes 524,288 bytes and prints as "512 KB". With 3,000,000 of
                            // 12,000,000 bytes the text reads "2 MB/11 MB - 512 KB/s", since
                            // byteCountToDisplaySize rounds down to whole units.
                            notifier.showNotification(downloadApp.getApplicationContext(), download.getId(), download.getFilename(),
                                    FileUtils.byteCountToDisplaySize(soFarBytes) + "/" + FileUtils.byteCountToDisplaySize(totalBytes)
                                            + " - " + FileUtils.byteCountToDisplaySize(download.getSpeed() * 1024) + "/s",
                                    _percent, true, false, false);

                        }
                    }
                }
            });
        }
    }

    @Override
    public void onWarn(BaseDownloadTask download) {
        super.onWarn(download);
        // A warning stores DATA_STATUS_WAITING, not DATA_STATUS_WARN, and shows the download_wait
        // text.
        Logger.forTag(namespace).log("warn: ");

        if (executor != null) {
            executor.execute(() -> {
                if (database != null) {

                    DownloadItem downloadItem = database.get(download.getId());

                    if (downloadItem != null) {
                        try {
                            downloadItem.status = "DATA_STATUS_WAITING";
                            database.update(downloadItem);
                            EventBus.getDefault().post(downloadItem);
                            notifier.showNotification(downloadApp.getApplicationContext(), download.getId(), download.getFilename(),
                                    downloadApp.getString(R.string.download_wait), 0,
                                    false, false, false);

                        } catch (Exception exception) {
                            Logger.forTag(namespace).log("fetchProgress: " + exception);

                        }
                    }


                    // This check runs even when no item matched the id. Only on API level 26
                    // (Android 8.0) and later does it also set setActive(true) and clear
                    // DownloadApp.isDownloading.
                    if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                        if (Build.VERSION.SDK_INT > 25) {
                            DownloadServiceHolder.getInstance().setActive(true);
                            DownloadApp.isDownloading = false;
                        }

                    }

                }
            });
        }
    }

    @Override
    public void onCompleted(BaseDownloadTask download) {
        super.onCompleted(download);
        Logger.forTag(namespace).log("completed: ");

        if (executor != null) {
            executor.execute(() -> {
                if (database != null) {
                    DownloadItem downloadItem = database.get(download.getId());

                    if (downloadItem != null) {
                        try {
                            downloadItem.progress = 100;
                            // Completion keeps the byte counts from the last progress callback and
                            // only forces progress to 100.
                            downloadItem.status = "STATUS_COMPLETED";
                            database.update(downloadItem);
                            EventBus.getDefault().post(downloadItem);

                            // Scans the file before the notification, so indexing is requested
                            // even if showing the notification throws.
                            MediaScannerConnection.scanFile(DownloadApp.getAppContext(),
                                    new String[]{download.getTargetFilePath()},
                                    null, null);

                            notifier.showNotification(downloadApp.getApplicationContext(), download.getId(), download.getFilename(),
                                    downloadApp.getApplicationContext().getString(R.string.download_completed), 100,
                                    false, false, false);

                        } catch (Exception exception) {
                            Logger.forTag(namespace).log("fetchProgress: " + exception);

                            if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                                DownloadServiceHolder.getInstance().setActive(true);
                            }
                        }
                    }


                    // Evaluated whether or not the item was found, so the service holder is
                    // updated even for an unknown task id.
                    if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                        DownloadServiceHolder.getInstance().setActive(true);

                    }


                }
            });
        }
    }

    @Override
    public void onError(BaseDownloadTask download, Throwable error) {
        super.onError(download, error);
        // The cause that is logged and classified comes from the task, not from the error
        // argument, and it is read on the callback thread before the task is queued.
        Throwable throwable = download.getErrorCause();
        Logger.forTag(namespace).log("onError: " + throwable.toString());

        if (executor != null) {
            executor.execute(() -> {
                if (database != null) {
                    DownloadItem downloadItem = database.get(download.getId());

                    if (downloadItem != null) {
                        // Network failures pause the download and record its id instead of marking it failed
                        if (throwable instanceof SSLException || throwable instanceof UnknownHostException) {
                            // Ids go into the "progressIds" string set; as a Set it keeps one
                            // entry per id even when the same download fails this way more than
                            // once.
                            AppPreferences preferences = AppPreferences.getInstance(DownloadApp.getAppContext());

                            Set<String> ids = preferences.getStringSet("progressIds");
                            // The id is stored as its decimal string, e.g. item 42 is stored as
                            // "42".
                            ids.add(new Long(downloadItem.id).toString());

                            Logger.forTag(namespace).log("onDestroy: saving progress ids " + ids);

                            preferences.putStringSet("progressIds", ids);

                            try {
                                // A network failure is stored as STATUS_PAUSED with its progress
                                // kept, so the row shows the resume icon.
                                downloadItem.status = "STATUS_PAUSED";
                                database.update(downloadItem);
                                EventBus.getDefault().post(downloadItem);

                                if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                                    DownloadServiceHolder.getInstance().setActive(true);
                                }

                            } catch (Exception exception) {
                                Logger.forTag(namespace).log("fetchProgress: " + exception);

                                if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                                    DownloadServiceHolder.getInstance().setActive(true);
                                }
                            }

                        } else {

                            try {
                                // Any other error resets progress to 0 and stores
                                // DATA_STATUS_ERROR, which the adapter shows in the error colour.
                                // Neither error branch updates the notification.
                                downloadItem.progress = 0;
                                downloadItem.status = "DATA_STATUS_ERROR";
                                database.update(downloadItem);
                                EventBus.getDefault().post(downloadItem);
                                if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                                    DownloadServiceHolder.getInstance().setActive(true);
                                }

                            } catch (Exception exception) {
                                Logger.forTag(namespace).log("fetchProgress: " + exception);

                                if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                                    DownloadServiceHolder.getInstance().setActive(true);
                                }
                            }
                        }

                    }

                    // Runs whether or not the item was found, after any check made inside the
                    // branches above.
                    if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                        DownloadServiceHolder.getInstance().setActive(true);

                    }

                }
            });
        }
    }

    @Override
    public void onConnected(BaseDownloadTask download, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.onConnected(download, etag, isContinue, soFarBytes, totalBytes);
        Logger.forTag(namespace).log("connected: ");

        if (executor != null) {
            executor.execute(() -> {
                if (database != null) {
                    DownloadItem downloadItem = database.get(download.getId());

                    if (downloadItem != null) {
                        try {
                            // A connection stores DATA_STATUS_CONNECTED and a progress-0
                            // notification; no byte counts are written even though the callback
                            // supplies them.
                            downloadItem.status = "DATA_STATUS_CONNECTED";
                            database.update(downloadItem);
                            EventBus.getDefault().post(downloadItem);
                            notifier.showNotification(downloadApp.getApplicationContext(), download.getId(), download.getFilename(),
                                    downloadApp.getApplicationContext().getString(R.string.download_connected), 0,
                                    false, false, false);
                        } catch (Exception exception) {
                            Logger.forTag(namespace).log("fetchProgress: " + exception);

                        }
                    }

                }

            });
        }
    }

    @Override
    public void onPaused(BaseDownloadTask download, int soFarBytes, int totalBytes) {
        super.onPaused(download, soFarBytes, totalBytes);
        Logger.forTag(namespace).log("paused: ");

        if (executor != null) {
            executor.execute(() -> {
                if (database != null) {
                    DownloadItem downloadItem = database.get(download.getId());

                    if (downloadItem != null) {
                        try {
                            // Pausing keeps the stored progress and byte counts and only changes
                            // the status.
                            downloadItem.status = "STATUS_PAUSED";
                            database.update(downloadItem);
                            EventBus.getDefault().post(downloadItem);
                            // The paused notification reuses the download_connected text, the same
                            // string the adapter shows for a paused row.
                            notifier.showNotification(downloadApp.getApplicationContext(), download.getId(), download.getFilename(),
                                    downloadApp.getApplicationContext().getString(R.string.download_connected),
                                    0, false, true, false);

                        } catch (Exception exception) {
                            Logger.forTag(namespace).log("fetchProgress: " + exception);

                            if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                                DownloadServiceHolder.getInstance().setActive(true);

                            }
                        }
                    }


                    // Checked after every pause, so pausing the last running download sets
                    // setActive(true).
                    if (database.countByStatus("STATUS_IN_PROGRESS") == 0) {
                        DownloadServiceHolder.getInstance().setActive(true);

                    }


                }
            });
        }
    }
}
