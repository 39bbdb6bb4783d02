package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.video.downloader.allvideodownloader.AppStartBrowserActivity;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The download notifications (one per download id, and the one the download service shows in the
 * foreground) and, through its static members, a stand-in for the analytics service: events are
 * kept in memory and sent nowhere.
 */
public class Analytics {
    public static final String CHANNEL_ID = "AllVideoDownloaderChannel";
    /** Events passed to send, oldest first. */
    public static final List<AnalyticsEvent> events = new ArrayList<>();
    /** The API key the service was started with; null until Builder.start. */
    public static String apiKey;

    public static synchronized void send(AnalyticsEvent event) {
        events.add(event);
    }

    /** The foreground notification of the download service, used while downloads run. */
    public Notification buildNotification() {
        Context context = DownloadApp.getAppContext();
        return builder(context).setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.download_running))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .build();
    }

    public Notification createNotification() {
        return buildNotification();
    }

    /**
     * Shows or updates the notification of one download. A running download shows its progress
     * and cannot be swiped away; a paused one shows the paused icon. Tapping opens the downloads.
     */
    public void showNotification(Context context, int id, String title, String text, int progress,
                                 boolean running, boolean paused, boolean indeterminate) {
        NotificationCompat.Builder builder = builder(context).setContentTitle(title)
                .setContentText(text)
                .setOngoing(running)
                .setAutoCancel(!running)
                .setSmallIcon(running ? android.R.drawable.stat_sys_download
                        : paused ? android.R.drawable.ic_media_pause : android.R.drawable.stat_sys_download_done);
        if (running || indeterminate) {
            builder.setProgress(100, progress, indeterminate);
        }
        manager(context).notify(id, builder.build());
    }

    public void cancelNotification(long id) {
        manager(DownloadApp.getAppContext()).cancel((int) id);
    }

    /** Called when a download is deleted: its notification goes with it. */
    public void removeDownload(long id) {
        cancelNotification(id);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static NotificationCompat.Builder builder(Context context) {
        Intent intent = new Intent(context, AppStartBrowserActivity.class);
        intent.putExtra("from_notification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, flags));
    }

    /**
     * Starts the analytics service. The stand-in sends nothing, so the connection settings are
     * accepted and dropped; only the key is kept.
     */
    public static class Builder {
        public Builder setLogging(boolean logging) {
            return this;
        }

        public Builder setSecure(boolean secure) {
            return this;
        }

        public Builder setTimeout(long timeout) {
            return this;
        }

        public Builder setRetries(int retries) {
            return this;
        }

        public void start(Context context, String key) {
            apiKey = key;
        }
    }
}
