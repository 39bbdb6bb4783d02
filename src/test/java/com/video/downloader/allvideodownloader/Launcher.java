package com.video.downloader.allvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user would, under Robolectric: the real DownloadApp, the launcher, and FileDownloader's
 * in-process service bound as the system would bind it. Tests and the README's start command share it.
 */
public final class Launcher {
    private Launcher() {
    }

    /** Host setup: the download service answers binds, and the runtime permissions the jobs ask for are granted. */
    public static void prepareHost() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SharedMainProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, bind)
                .create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SharedMainProcessService.class), binder);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.CAMERA);
    }

    /** Starts the launcher with the given intent (null: as from the home screen) and lets its work settle. */
    public static ActivityController<AppStartBrowserActivity> start(Intent intent) {
        prepareHost();
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
        }
        ActivityController<AppStartBrowserActivity> controller =
                Robolectric.buildActivity(AppStartBrowserActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Runs the main looper and the app's background executor until both are idle. */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (DownloadApp.sPausable.getActiveCount() == 0 && DownloadApp.sPausable.getQueue().isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (DownloadApp.sPausable.getActiveCount() == 0 && DownloadApp.sPausable.getQueue().isEmpty()) {
                    return;
                }
            }
            try {
                DownloadApp.sPausable.awaitTermination(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
