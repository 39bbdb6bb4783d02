package com.video.downloader.allvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebResourceRequest;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app as a user would, under Robolectric: the real DownloadApp, the launcher, and FileDownloader's
 * in-process service started as the system would start it. Tests and the README's start command share it.
 */
public final class Launcher {
    private Launcher() {
    }

    /**
     * Host setup: no download service runs yet, the runtime permissions the jobs ask for are granted, and the
     * process is in the foreground, as while the user sees one of its activities.
     */
    public static void prepareHost() {
        Application app = RuntimeEnvironment.getApplication();
        if (FileDownloader.getImpl().isServiceConnected()) {
            // A new process: the download service a previous run started is gone.
            FileDownloader.getImpl().unBindService();
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.CAMERA);
        // As on a device, the public folders (Download …) lie in the shared storage that the FileProvider serves,
        // and that storage has free space (1 GB).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262_144, 262_144, 262_144);
        // A new process: the static caches of FileProvider (the folders it serves) and of FileDownloader's message
        // station (callbacks on their way to the main looper) hold nothing of an earlier run.
        forget(FileProvider.class, null, "sCache");
        forget(FileDownloadMessageStation.class, FileDownloadMessageStation.getImpl(), "waitingQueue", "disposingList");
        // The app's executor and Room's background work (its live queries) run where settle() sees them: on the
        // executor's threads, started up front so that each task waits in its queue until a thread takes it.
        DownloadApp.sPausable.prestartAllCoreThreads();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                DownloadApp.sPausable.execute(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().getThread() == Thread.currentThread();
            }
        });
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    private static void forget(Class<?> type, Object owner, String... fields) {
        try {
            for (String name : fields) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(owner);
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else {
                    ((Collection<?>) value).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * The first start seeds the seven speed-dial sites on a thread and database instance of their own, which the
     * start page's query does not wait for: waits (up to 5 s) until they are stored, as a later start finds them.
     */
    public static void awaitSeededSites() {
        for (int i = 0; i < 250 && speedDials() < 7; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The number of speed-dial sites stored in the app's database, or -1 before it exists. */
    public static int speedDials() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("AVDAppDatabase.db");
        if (!file.exists()) {
            return -1;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM history WHERE contentType = 5", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } catch (SQLiteException e) {
            return -1;
        }
    }

    /**
     * Settles until the condition holds (up to 5 s): Room computes its LiveData on threads of its own, which settle()
     * does not see. Returns whether it holds.
     */
    public static boolean settleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper and the app's background executor until both are idle. */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedDownloadService();
            if (executorIdle()) {
                // A task just taken from the queue is not yet counted as active: look again a moment later.
                pause(5);
                shadowOf(Looper.getMainLooper()).idle();
                if (executorIdle()) {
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

    private static boolean executorIdle() {
        return DownloadApp.sPausable.getActiveCount() == 0 && DownloadApp.sPausable.getQueue().isEmpty();
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A GET for url that a page makes, as the WebView hands it to the app's WebViewClient. */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** FileDownloader shares the main process and asks for its service with startService: the host runs it. */
    private static void runStartedDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).peekNextStartedService();
        if (started != null && started.getComponent() != null && started.getComponent().getClassName()
                .equals(FileDownloadService.SharedMainProcessService.class.getName())) {
            shadowOf(app).getNextStartedService();
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create()
                    .startCommand(0, 1);
        }
    }
}
