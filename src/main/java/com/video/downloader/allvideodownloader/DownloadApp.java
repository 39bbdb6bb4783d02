/*
 * Sets up process-wide state at application start and exposes it through static fields: the app
 * context, a private preferences file, a main-thread handler, a dependency-injection component and
 * a pool of low-priority worker threads. onCreate first stores the context, preferences and
 * handler, because later steps and runOnMainThread read them. It then builds the component, starts
 * the ad, analytics and consent libraries, and points the static files at private directories.
 * Last, it runs one-time tasks guarded by preference flags and starts a background cleanup.
 * attachBaseContext runs before all of this, and the injector getters hand the three dispatching
 * injectors to the injection library.
 */
package com.video.downloader.allvideodownloader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.video.downloader.allvideodownloader.db.core.database.AppDatabase;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasServiceInjector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AppComponent;
import unnamed.AppPreferences;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AppInitializer;
import unnamed.CrashHandler;
import unnamed.DaggerAppComponent;
import unnamed.DownloadDao;
import unnamed.DownloadEntry;
import unnamed.DownloadServiceHolder;
import unnamed.PreferenceStore;
import unnamed.StartupConfig;
import unnamed.UrlUtil;
import unnamed.UserIdProvider;
import unnamed.ConsentManager;
import unnamed.Logger;
import unnamed.WebCacheCleaner;

public class DownloadApp extends MultiDexApplication implements HasServiceInjector, HasBroadcastReceiverInjector, HasActivityInjector {
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Pool workers run at the lowest priority, so they yield to the UI thread.
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    };
    /**
     * Private preferences file named after the package; assigned in onCreate and null before it.
     */
    public static SharedPreferences prefs;
    public static String logTag = "AllVideoDownloader";
    public static File fileManagerFile;
    /**
     * Created in onCreate on the main thread with the no-argument constructor, so it posts to the
     * main looper; runOnMainThread needs it for calls made from any other thread.
     */
    public static Handler mainHandler;
    public static boolean flagD = false;
    public static File trackFile;
    public static boolean flagE = false;
    public static boolean flagF = false;
    public static File jsonDataFile;
    public static boolean flagG = false;
    public static File sentFile;
    public static File dataFile;
    public static AppComponent appComponent;
    /**
     * Assigned in onCreate; getAppContext returns it and so returns null before then.
     */
    public static Context appContext;
    public static DownloadApp instance;
    public static boolean foregroundStarted;
    public static boolean appInForeground;
    public static boolean isDownloading;
    public static boolean menuLocked;
    public static boolean skipThumbnails;
    public static boolean thumbnailsDisabled;
    public static final ThreadPoolExecutor sPausable;
    /**
     * Processor count when UserIdProvider.multiCore is set, otherwise 2, and never below 1; for
     * example eight processors with multiCore give 8.
     */
    public static final int sPoolSize = Math.max((UserIdProvider.multiCore ? Runtime.getRuntime().availableProcessors() : 2), 1);

    static {
        // Core size is the smaller of 2 and sPoolSize and the maximum is sPoolSize, so eight
        // processors give 2 and 8 while a single processor gives 1 and 1. With the unbounded
        // queue, tasks beyond the busy core threads wait in the queue rather than starting extra
        // threads.
        sPausable = new ThreadPoolExecutor(Math.min(2, sPoolSize), sPoolSize, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), sThreadFactory);
        StartupConfig.setEnabled(true);
    }

    public DispatchingAndroidInjector<Activity> activityInjector;
    public DispatchingAndroidInjector<Service> serviceInjector;
    public DispatchingAndroidInjector<BroadcastReceiver> receiverInjector;

    /**
     * Runs the task inline when called on the main looper, so it has finished on return; from any
     * other thread it is posted to mainHandler and this returns without waiting for it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Reads the path from PreferenceStore on each call and creates the directory with any missing
     * parents; the File is returned whether or not mkdirs succeeded.
     */
    public static File getDownloadDir() {
        File file = new File(PreferenceStore.getInstance().getDownloadPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Runs before onCreate, so AppInitializer and the default crash handler are in place before
     * any startup step, while appContext and the other static fields are still unset.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        AppInitializer.init(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return this.serviceInjector;
    }

    @Override
    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return this.receiverInjector;
    }

    /**
     * Seeds seven bookmark rows on a new background thread with a freshly built database instance.
     * Titles and URLs are parallel arrays matched by index, and the loop is bounded by the titles
     * array, so both must stay the same length. The instance is closed once the rows are in.
     */
    public void populateDefaultSites() {
        Executors.newCachedThreadPool().execute(() -> {
            AppDatabase appDatabase = Room.databaseBuilder(DownloadApp.getAppContext(), AppDatabase.class, "AVDAppDatabase.db").build();
            DownloadDao downloadDao = appDatabase.getDownloadDao();
            ArrayList<DownloadEntry> arrayList = new ArrayList<>();
            String[] bookmarkTitles = {"Facebook", "Instagram", "Dailymotion", "Vimeo", "9gag", "ShareChat", "IMDB"};
            String[] bookmarkUrls = {"https://www.facebook.com", "https://www.instagram.com", "https://www.dailymotion.com", "https://vimeo.com/watch", "https://m.9gag.com", "https://sharechat.com", "https://m.imdb.com"};
            for (int i = 0; i < bookmarkTitles.length; i++) {
                DownloadEntry downloadEntry = new DownloadEntry();
                downloadEntry.url = bookmarkTitles[i];
                downloadEntry.title = bookmarkUrls[i];
                downloadEntry.category = 0;
                downloadEntry.status = 5;
                arrayList.add(downloadEntry);
            }
            downloadDao.insertAll(arrayList);
            appDatabase.close();
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(logTag, "onCreate: " + getProcessName(this));
        appContext = getApplicationContext();
        instance = this;
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        mainHandler = new Handler();
        // From Android P a WebView data directory cannot be shared between processes. So any
        // process other than the main package process gets a suffix built from its name with dots
        // turned into underscores, e.g. com.x:remote becomes process_com_x:remote. The call has to
        // come before any WebView is created in that process.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && !getProcessName(this).equals("com.video.downloader.allvideodownloader")) {
            WebView.setDataDirectorySuffix("process_" + Application.getProcessName().replace(".", "_"));
        }
        // An exception in any step below skips the rest of the block and is only logged, so flags,
        // files and analytics set later may be left unset; the logger choice and
        // DownloadServiceHolder.init after the block run regardless.
        try {
            UrlUtil.init();
            MobileAds.initialize(this);
            StartupConfig.setEnabled(true);
            // Fills the static appComponent, so getAppComponent returns null until this point.
            buildAppComponent();
            AudienceNetworkAds.initialize(appContext);
            AudienceNetworkAds.isInAdsProcess(appContext);
            AudienceNetworkAds.initialize(getApplicationContext());
            AudienceNetworkAds.isInAdsProcess(getApplicationContext());
            // Cleared on every process start, so these four flags begin each run as false.
            AppPreferences.getInstance(appContext).setBoolean("interestital_shown", false);
            AppPreferences.getInstance(appContext).setBoolean("exit_shown", false);
            AppPreferences.getInstance(appContext).setBoolean("download_interestital_shown", false);
            AppPreferences.getInstance(appContext).setBoolean("settings_interestital_shown", false);
            // getDir creates each private directory if it is missing; dataFile and jsonDataFile
            // get the same path.
            dataFile = new File(getAppContext().getDir("json", MODE_PRIVATE), "data_filename");
            fileManagerFile = new File(getAppContext().getDir("file_manager", MODE_PRIVATE), "filemanager_filename");
            jsonDataFile = new File(getAppContext().getDir("json", MODE_PRIVATE), "data_filename");
            trackFile = new File(getAppContext().getDir("trackjson", MODE_PRIVATE), "track_filename");
            sentFile = new File(getAppContext().getDir("sentjson", MODE_PRIVATE), "sent_filename");
            // The flag is written before the seeding task starts, so seeding is not attempted
            // again on later launches even if that background insert fails.
            if (!AppPreferences.getInstance(appContext).getBoolean("default_saved_new", false)) {
                AppPreferences.getInstance(appContext).setBoolean("default_saved_new", true);
                populateDefaultSites();
            }
            // The flag is set on every API level, while the channel itself is created only on API
            // 26 and up, where channels exist.
            if (!AppPreferences.getInstance(appContext).getBoolean("channel_created", false)) {
                AppPreferences.getInstance(appContext).setBoolean("channel_created", true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel();
                }
            }
            // Off the main thread, deletes the files directly inside web_loaded and then runs the
            // web cache cleaner; any exception ends this task and is only logged.
            Executors.newCachedThreadPool().execute(() -> {
                try {
                    File dir = getDir("web_loaded", MODE_PRIVATE);
                    if (dir.isDirectory()) {
                        String[] children = dir.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(dir, children[i]).delete();
                        }
                    }
                    new WebCacheCleaner().clean(getAppContext());
                } catch (Exception e) {
                    AppConfig.log("DownloadApp exception sync " + e);
                }
            });
            FirebaseApp.initializeApp(this);
            Analytics.Builder builder = new Analytics.Builder();
            builder.setLogging(true);
            builder.setSecure(true);
            builder.setTimeout(10000L);
            builder.setRetries(2);
            builder.start(this, "YOUR_ANALYTICS_API_KEY");
            // Sends one consent event from the stored GDPR choice: personal consent sends true
            // with IAB set to Consent, non-personal-only sends false with No Consent, and any
            // other status sends nothing.
            if (ConsentManager.getInstance() != null) {
                ConsentManager.getInstance().initialize(this);
                if (ConsentManager.getInstance().getConsentStatus().getConsent() != null && ConsentManager.getInstance().getConsentStatus().getConsent() != null) {
                    if (ConsentManager.getInstance().getConsentStatus().getConsent() == GDPRConsent.PERSONAL_CONSENT) {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("IAB", "Consent");
                        Analytics.send(new AnalyticsEvent(true, hashMap));
                    } else if (ConsentManager.getInstance().getConsentStatus().getConsent() == GDPRConsent.NON_PERSONAL_CONSENT_ONLY) {
                        Map<String, String> hashMap2 = new HashMap<>();
                        hashMap2.put("IAB", "No Consent");
                        Analytics.send(new AnalyticsEvent(false, hashMap2));
                    }
                }
            }
            Logger.forTag(logTag).debug("onCreate: " + getProcessName(this));
        } catch (Exception e) {
            AppConfig.log("DownloadApp exception " + e);
        }
        // Debuggable builds log and others discard.
        // This choice is made after the try block, so Logger calls above run before it.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Logger.setLogger(new Logger.Impl());
        } else {
            Logger.setLogger(new NoOpLogger());
        }
        // Outside the try, so it runs even when a startup step failed, and its own exceptions are
        // not caught here.
        DownloadServiceHolder.init(getAppContext());
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return this.activityInjector;
    }

    /**
     * Creates the low-importance download notification channel and returns its id.
     */
    @TargetApi(26)
    public synchronized static String createNotificationChannel() {
        // Creating a channel whose id already exists adds no duplicate, so calling this more than
        // once keeps a single channel.
        NotificationManager notificationManager = (NotificationManager) getAppContext().getSystemService(NOTIFICATION_SERVICE);

        String channelId = "AllVideoDownloaderChannel";
        String channelName = "AllVideoDownloader";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.enableLights(false);
        notificationChannel.setShowBadge(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setSound(null, null);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setLightColor(getAppContext().getResources().getColor(R.color.colorAccent));

        // If the manager is unavailable, no channel is created but the id is still returned.
        if (notificationManager != null)
            notificationManager.createNotificationChannel(notificationChannel);

        return channelId;
    }

    /**
     * Builds the component bound to this application, stores it in the static field before
     * injecting this instance, and returns it; each call replaces the stored component.
     */
    public final AppComponent buildAppComponent() {
        AppComponent.Builder builder = DaggerAppComponent.builder();
        builder.application(this);
        appComponent = builder.build();
        appComponent.inject(this);
        return appComponent;
    }

    /**
     * Scans the running processes for this process's pid and returns that entry's name, logging
     * it; returns null when no entry matches.
     */
    public String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                Logger.forTag(logTag).debug("getProcessName: " + process.processName);
                return process.processName;
            }
        }
        return null;
    }

    /**
     * Logger implementation that drops every message; onCreate installs it when the build is not
     * debuggable.
     */
    static class NoOpLogger extends Logger.Base {
        public NoOpLogger() {
        }

        @Override
        public void log(int priority, String tag, String message, Throwable t) {
        }
    }
}
