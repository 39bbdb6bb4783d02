/*
 * Runs vault lock (import) and unlock (export) requests as a foreground service. onCreate posts a
 * silent, ongoing progress notification. onStartCommand reads the action and payload from the
 * intent and hands the work to the executor. handleLock looks up the album for a type and imports
 * the given paths; handleUnlock exports each stored media item by id, deletes its vault record and
 * reports progress through local "vault_progress" broadcasts. Every path through either worker
 * ends in stopForeground and stopSelf, which is what ends the service.
 */
package com.video.downloader.allvideodownloader.vault;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import unnamed.ActivityHelper;
import unnamed.BreakItemDao;
import unnamed.Logger;
import unnamed.MediaItem;
import unnamed.MediaTypes;
import unnamed.TitledRecord;

public class VaultIntentService extends Service {
    /**
     * One id serves both the onCreate notification and the unlock notification, so the unlock
     * branch's startForeground replaces the first notification instead of adding a second.
     */
    public int notificationId = 7744;
    public String tag = VaultIntentService.class.getSimpleName();
    /**
     * Neither field is assigned in this class; the workers read both after onCreate has called
     * ActivityHelper.inject.
     */
    public BreakItemDao vault;
    public Executor executor;

    /**
     * Helper method for building the notification channel.
     * Channel is necessary only for Android O and above.
     *
     * @return the mChannel ID.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final synchronized String createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String name = "VaultService";
        // With IMPORTANCE_NONE, this channel's notifications are not shown in the shade.
        int importance = NotificationManager.IMPORTANCE_NONE;

        // Re-creating a channel that already exists under this id does not reset the user's
        // settings, so this can run on every request.
        NotificationChannel mChannel =
                new NotificationChannel(name, name, importance);

        // Configure the notification channel.
        mChannel.enableLights(true);


        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

        mChannel.setLightColor(getColor(R.color.colorAccent));
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }

        return name;
    }


    @Override
    public void onCreate() {
        // Runs first, before any onStartCommand, and the workers start reading vault and executor
        // from there.
        ActivityHelper.inject(this);
        super.onCreate();
        Intent notificationIntent = new Intent(this, VaultIntentService.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // Before Android O there are no channels and the builder ignores this id; from O on it
        // must name the channel created here.
        String NOTIFICATION_CHANNEL_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = createChannel();

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(getResources().getColor(R.color.colorAccent));
        builder.setAutoCancel(false);
        // minimum priority
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setOngoing(true);
        // Indeterminate bar: max and progress are ignored while the third argument is true.
        builder.setProgress(100, 0, true);

        builder.setOnlyAlertOnce(true);


        builder.setContentTitle(getString(R.string.hide_image_progress_title));

        builder.setContentIntent(pendingIntent);
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        Notification notification = builder.build();
        // Going foreground here covers the whole service lifetime, before any request is handled.
        startForeground(notificationId, notification);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();

            if ("com.gallery.lock.secure.action.lock".equals(action)) {
                // A missing type extra defaults to 1; a missing data extra gives null items, which
                // reach MediaTypes.importFiles as null.
                int type = intent.getIntExtra("com.gallery.lock.secure.extra.type", 1);
                ArrayList<String> items = intent.getStringArrayListExtra("com.gallery.lock.secure.extra.data");
                handleLock(type, items);
            } else if ("com.gallery.lock.secure.action.unlock".equals(action)) {
                // Rebuilds the notification under the same id so that the unhide title replaces
                // the hide title before the export starts.
                final Intent notificationIntent = new Intent(this, VaultIntentService.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                String NOTIFICATION_CHANNEL_ID = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NOTIFICATION_CHANNEL_ID = createChannel();

                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(getResources().getColor(R.color.colorAccent));
                builder.setAutoCancel(false);
                // minimum priority
                builder.setPriority(NotificationCompat.PRIORITY_MIN);
                builder.setOngoing(true);
                builder.setProgress(100, 0, true);
                builder.setOnlyAlertOnce(true);
                builder.setContentTitle(getString(R.string.unhide_image_progress_title));
                builder.setContentIntent(pendingIntent);
                builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
                Notification notification = builder.build();
                startForeground(notificationId, notification);
                // The extra must be a serialized ArrayList of Long vault ids; a null extra makes
                // items.size() throw inside the worker, which then broadcasts ERROR and stops.
                handleUnlock((ArrayList<Long>) intent.getSerializableExtra("com.gallery.lock.secure.extra.data"));
            }
        }
        // A request lost to a kill is not restarted: a restart would bring a null intent, which
        // the check above skips, and the service would never stop.
        return START_NOT_STICKY;
    }

    /**
     * Handle action lock in the provided background thread with the provided
     * parameters.
     */
    public final void handleLock(final int type, final ArrayList<String> items) {
        // Whether or not the album exists, and on any exception, the service drops its
        // notification and stops when this task ends.
        executor.execute(() -> {
            try {
                TitledRecord album = vault.getAlbum(type);
                Logger.tag(tag).log("handleActionLock: type " + type + " album " + album);

                if (album == null) {
                    Logger.tag(tag).log("handleActionLock: album was null");
                    stopForeground(true);
                    stopSelf();
                } else {
                    MediaTypes.importFiles(vault, album.sizeBytes, items);
                    stopForeground(true);
                    stopSelf();
                }
            } catch (Exception e) {
                // A failed lock is only printed; unlike unlock, no broadcast reports it.
                e.printStackTrace();
                stopForeground(true);
                stopSelf();
            }


        });


    }

    /**
     * Handle action unlock in the provided background thread with the provided
     * parameters.
     */

    public final void handleUnlock(final ArrayList<Long> items) {
        // Receivers of "vault_progress" get DATA as the title, then "title remaining/total" per
        // item (ERROR for an item that fails), then COMPLETE, or ERROR if the whole run fails.
        executor.execute(() -> {

            try {
                String message = getResources().getString(R.string.unhide_image_progress_title);
                // This one intent object is resent for each progress message; each putExtra
                // replaces DATA first.
                Intent intent = new Intent("vault_progress");
                intent.putExtra("DATA", message);
                LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent);

                int total = items.size();
                // count grows only for exported items, so remaining is total - count; with 5 ids
                // where the second fails, the messages read 4/5, ERROR, 3/5, 2/5, 1/5, and one
                // item stays in the vault.
                int count = 0;
                for (Long id : items) {
                    try {
                        MediaItem mediaItem = vault.getMediaItem(id);

                        Logger.tag(tag).log(": eporting " + mediaItem);
                        MediaTypes.exportItem(mediaItem);
                        ++count;


                        intent.putExtra("DATA", message + " " + (total - count) + "/" + total);
                        LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent);

                        // Delete runs after the export and its progress broadcast; if delete
                        // throws, the item is already counted and ERROR is still sent.
                        vault.delete(mediaItem);

                    } catch (Exception e) {
                        // A failed item is not counted and keeps its vault record; receivers are
                        // told, and the other items go on.
                        Intent intent1 = new Intent("vault_progress");
                        intent1.putExtra("DATA", "ERROR");
                        LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent1);
                        Logger.tag(tag).log("handleActionUnlock: ex" + e);
                    }
                }
                // COMPLETE is sent even when items failed; receivers learn of failures only from
                // the earlier ERROR messages.
                Intent intent1 = new Intent("vault_progress");
                intent1.putExtra("DATA", "COMPLETE");
                LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent1);

                stopForeground(true);
                stopSelf();
            } catch (
                    Exception e) {
                // Reached when the title lookup, the first broadcast or the loop outside the
                // per-item try fails, as with a null id list.
                Logger.tag(tag).log(" Ex : export exception " + e);
                Intent intent = new Intent("vault_progress");
                intent.putExtra("DATA", "ERROR");
                LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent);

                stopForeground(true);
                stopSelf();
            }


        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; work arrives only through onStartCommand.
        return null;
    }
}
