/*
 * Screen that lists downloads and starts new ones through the shared download service. onCreate
 * binds the service when it is not connected, registers a listener that holds the activity weakly,
 * and observes the view model's download list. addDownloadTask picks a file name in the download
 * directory, starts a FileDownloader task and posts a queued DownloadItem to the view model.
 * tryResuming runs on the executor and re-queues downloads after a process restart, along with
 * those saved as in progress.
 */
package com.video.downloader.allvideodownloader.download;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.video.downloader.allvideodownloader.AppConfig;
import com.video.downloader.allvideodownloader.BasicActivity;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.R;

import dagger.android.DispatchingAndroidInjector;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.apache.commons.io.FilenameUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.liulishuo.filedownloader.BaseDownloadTask;


import unnamed.ActivityHelper;
import unnamed.ActivityListener;
import unnamed.FragmentInjectorProvider;
import unnamed.ActivityReferenceListener;
import unnamed.Analytics;
import unnamed.AppPreferences;
import unnamed.BookmarkViewModel;
import unnamed.DownloadDao;
import unnamed.DownloadIds;
import unnamed.DownloadItem;
import unnamed.DownloadServiceHolder;
import unnamed.DownloadStatusAdapter;
import unnamed.DownloadsObserver;
import unnamed.Logger;
import unnamed.MimeTypeUtils;

public class DownloadsActivity
        extends BasicActivity
        implements FragmentInjectorProvider {

    public String TAG = DownloadsActivity.class.getSimpleName();
    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    public DownloadStatusAdapter downloadListener;
    public ViewModelProvider.Factory viewModelFactory;
    public Executor executor;
    public DownloadDao downloadDao;
    public Analytics analytics;

    public ActivityListener activityListener;
    /**
     * Set in onPause and cleared in onResume, so it is true only while the activity is not in the
     * foreground.
     */
    public boolean paused = false;
    /**
     * tryResuming returns at once unless this is true.
     */
    public boolean resumePending = false;
    public BookmarkViewModel viewModel;

    /**
     * Static entry point so code holding the activity can trigger tryResuming.
     */
    public static void tryResumingFor(DownloadsActivity activity) {
        activity.tryResuming();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        // Runs before the view model lookup below, which needs viewModelFactory to be set.
        ActivityHelper.inject(this);
        setupActivity(this);

        if(!DownloadServiceHolder.getInstance().isServiceConnected()){
            DownloadServiceHolder.getInstance().bindService();
            // The listener gets only a weak reference, so the service holder does not keep a
            // destroyed activity alive.
            registerActivityListener(new WeakReference<Activity>(this));
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(BookmarkViewModel.class);
        viewModel.downloads.observe(this, new DownloadsObserver(this));
    }

    @Override
    public void onDestroy() {
        // Removes the listener before teardown so the service holder stops calling into this
        // activity.
        unregisterActivityListener();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    public boolean isDownloadServiceBound() {
        return DownloadServiceHolder.getInstance().isServiceConnected();
    }

    public final void tryResuming() {
        if (!resumePending)
            return;

        AppConfig.log(TAG, "tryResuming:");
        if (executor != null && downloadDao != null)
        {
            // The preference and DAO reads below run on the executor instead of the calling
            // thread.
            executor.execute(() -> {

                //check if same process or not
                long currentProcess = android.os.Process.myPid();
                long lastID = AppPreferences.getInstance(DownloadsActivity.this)
                        .getLong("last_process_id", 0L);
                Set<String> progressIDs = AppPreferences.getInstance(DownloadApp.getAppContext())
                        .getStringSet("progressIds");
                // A stored pid that differs from the current one means a new process. With the
                // stored default of 0 this also holds on first run. Every unfinished item not
                // already paused, nor among the progress ids queued below, is then marked paused
                // and queued again.
                if (currentProcess != lastID) {
                    //means app restarted
                    Logger.tag(TAG).d("tryResuming: proceess not matched getting downloads in progress");
                    List<DownloadItem> unfinished = downloadDao.getByStatusNot("STATUS_COMPLETED");
                    for (DownloadItem downloadItem : unfinished) {
                        if (!downloadItem.status.equals("STATUS_PAUSED") && !progressIDs.contains(String.valueOf(downloadItem.id))){
                            downloadItem.status = "STATUS_PAUSED";
                            // forceUnique is false, but addDownloadTask still adds a timestamp to
                            // the name if the file already exists, so a partly written file is not
                            // reused.
                            addDownloadTask(downloadItem.url, downloadItem.title,
                                    downloadItem.thumbnailPath, downloadItem.pageUrl, false);
                        }
                    }
                    // Writes back the whole unfinished list in one call, including items that were
                    // already paused.
                    downloadDao.update(unfinished);
                }

                // Saves the current pid so later calls in this process skip the restart block.
                AppPreferences.getInstance(DownloadsActivity.this)
                        .putLong("last_process_id",
                                currentProcess);

                Logger.tag(TAG).d("tryResuming: got  progress ids "+progressIDs);
                List<Long> ids = new ArrayList<>();
                // Long.parseLong throws on a non-numeric entry, which ends the task before the ids
                // are removed below.
                for (String id : progressIDs){
                    ids.add(Long.parseLong(id));
                }

                List<DownloadItem> downloading = downloadDao.getByIds(ids);
                for (final DownloadItem downloadItem : downloading) {
                    addDownloadTask(downloadItem.url, downloadItem.title,
                            downloadItem.thumbnailPath, downloadItem.pageUrl, false);
                }
                // Clears the saved ids after re-queuing so the next call does not start them
                // again.
                AppPreferences.getInstance(DownloadApp.getAppContext())
                        .remove("progressIds");

            });
        }
        else
        {
            Logger.tag(TAG).d("tryResuming: executor and dao were null");
        }

    }

    public final void unregisterActivityListener() {
        DownloadServiceHolder.getInstance().removeServiceConnectListener(activityListener);
        activityListener = null;
    }

    public final void registerActivityListener(WeakReference<Activity> activity) {
        // Removes the old listener first, so this activity keeps at most one registered listener.
        if (activityListener != null) {
            DownloadServiceHolder.getInstance().removeServiceConnectListener(activityListener);
        }
        activityListener = new ActivityReferenceListener(this, activity);
        DownloadServiceHolder.getInstance().addServiceConnectListener(activityListener);
    }

    @Override
    public DispatchingAndroidInjector<Fragment> getFragmentInjector() {
        return fragmentInjector;
    }

    public void addDownloadTask(String videoDownloadUrl, String videoName, String thumbnail,
    String sourceUrl, boolean forceUnique){
        // Does nothing unless both the URL and the name are non-empty.
        if (!TextUtils.isEmpty(videoDownloadUrl) && !TextUtils.isEmpty(videoName))
        {
            Logger.tag(TAG).d("addTask: isReady " + isDownloadServiceBound());
            if (!isDownloadServiceBound() && !DownloadServiceHolder.getInstance().isServiceConnected()) {
                DownloadServiceHolder.getInstance().bindService();
                registerActivityListener(new WeakReference<Activity>(this));
            }

            // On API 26 and later, while the app is in the background, the service is moved to the
            // foreground with notification id 1111.
            if (!DownloadApp.appInForeground && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                DownloadServiceHolder.getInstance()
                        .startForeground(1111,
                                analytics.createNotification());
            }

            String ext = MimeTypeUtils.getExtension(videoName);
            // Falls back to the file name's own extension, e.g. "clip.mp4" gives ".mp4"; a name
            // with no dot gives just ".".
            if (ext == null) {
                ext = "." + FilenameUtils.getExtension(videoName);
            }
            // getBaseName strips only the last extension, so the loop repeats: "a.b.mp4" becomes
            // "a.b" and then "a".
            while (videoName.contains(".")) {
                videoName = FilenameUtils.getBaseName(videoName);
            }

            long createdAt = System.currentTimeMillis();
            File targetFile = new File(DownloadApp.getDownloadDir(),
                    videoName + ext);
            // Adds the creation millis to the name when the file already exists or forceUnique is true,
            // e.g. "clip" + 1234 + ext.
            if (targetFile.exists() || forceUnique)
                //if job exists or just want to save in new file
                targetFile = new File(DownloadApp.getDownloadDir(),
                        videoName + createdAt + ext);


            // The id is derived from the final path, so it must come after the unique-name step
            // above.
            int id = DownloadIds.generateId(videoDownloadUrl,
                    targetFile.getAbsolutePath(), false);

            BaseDownloadTask info = DownloadServiceHolder.getInstance()
                    .create(videoDownloadUrl);
            info.setPath(targetFile.getAbsolutePath());
            // Limits the task to 100 progress callbacks, each delivered to downloadListener.
            info.setCallbackProgressTimes(100);
            info.setListener(downloadListener);
            info.start();

            DownloadItem videoItem = new DownloadItem();
            videoItem.id = id;
            videoItem.thumbnailPath = thumbnail;
            videoItem.title = targetFile.getName();
            videoItem.dataType = MimeTypeUtils.getMimeType(ext);
            videoItem.status = "STATUS_QUEUED";
            videoItem.totalBytes = 100;
            videoItem.downloaded = 0;
            videoItem.totalBytes = 0;
            videoItem.createdAt = System.currentTimeMillis();

            videoItem.url = videoDownloadUrl;
            videoItem.pageUrl = sourceUrl;
            videoItem.path = targetFile.getAbsolutePath();

            // Posted to the UI thread because this method is also called from the executor in
            // tryResuming.
            runOnUiThread(() -> viewModel.addDownload(videoItem));
        }
    }

}
