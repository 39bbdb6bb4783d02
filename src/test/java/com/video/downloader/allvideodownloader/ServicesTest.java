/*
 * Covers the job services, the consent dialog on first start and the analytics event built from
 * its stored answer, and the banner fallback on the videos screen. restart runs
 * DownloadApp.onCreate again in the same process and reads the one event recorded in
 * Analytics.events, cleared first so earlier start-ups don't count. Each test starts the app
 * through Launcher, so host setup and settling match a user's start.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.video.downloader.allvideodownloader.jobs.GcmJobService;
import com.video.downloader.allvideodownloader.jobs.MyJobService;
import com.video.downloader.allvideodownloader.jobs.SchedulerJobService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdLoadListener;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.FacebookAdListener;

/** Issue 18: the job services, the consent dialog and its choice, and the ad fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void jobServicesHandOnTheAppsJobManager() {
        // assertSame shows all three services hand back one shared JobManager.
        JobManager jobManager = Robolectric.buildService(MyJobService.class).create().get().getJobManager();
        assertNotNull(jobManager);
        assertSame(jobManager, Robolectric.buildService(SchedulerJobService.class).create().get().getJobManager());
        assertSame(jobManager, Robolectric.buildService(GcmJobService.class).create().get().getJobManager());

        // Offline, a job that waits for the network is handed to the system, which starts MyJobService for it.
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device offline, so the job that needs a network cannot
        // run at once.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        jobManager.addJobInBackground(new NetworkJob());
        JobScheduler system = app.getSystemService(JobScheduler.class);
        // The job is added in the background, so this polls until the system scheduler holds it.
        assertTrue(Launcher.settleUntil(() -> !system.getAllPendingJobs().isEmpty()));
        JobInfo pending = system.getAllPendingJobs().get(0);
        assertEquals(MyJobService.class.getName(), pending.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, pending.getNetworkType());
    }

    /** A job that runs once the device is online, kept across restarts. */
    static class NetworkJob extends Job {
        NetworkJob() {
            // Priority 1; requireNetwork makes the job wait for a connection, and persist keeps it
            // stored.
            super(new Params(1).requireNetwork().persist());
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() {
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // A throwing run is cancelled, never retried.
            return RetryConstraint.CANCEL;
        }
    }

    @Test
    public void consentAskedOnFirstStartIsKeptAndReadOnRestart() {
        AlertDialog dialog = startAndGetConsentDialog();
        // The positive button is the personal choice, as startAndGetConsentDialog checked by its
        // label.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AnalyticsEvent event = restart();
        assertTrue(event.consent);
        assertEquals(Collections.singletonMap("IAB", "Consent"), event.attributes);
        // A later start shows no new dialog because the choice is already stored.
        int shown = ShadowDialog.getShownDialogs().size();
        Launcher.start(null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nonPersonalConsentIsReadAsNoConsent() {
        // The neutral button gives the non-personal choice.
        startAndGetConsentDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AnalyticsEvent event = restart();
        assertFalse(event.consent);
        assertEquals(Collections.singletonMap("IAB", "No Consent"), event.attributes);
    }

    @Test
    public void failedBannersLeaveTheMainScreenWorking() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        activity.findViewById(R.id.navigation_videos).performClick();
        Launcher.settle();
        ViewGroup banner = activity.videosFragment.getView().findViewById(R.id.adViewContainer);
        // Before any fallback, the container's first child is the AdMob banner.
        AdView adMob = (AdView) banner.getChildAt(0);
        // AdMob finds no ad: the Audience Network banner takes its place.
        adMob.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        // The failed banner is replaced, not joined: the container still holds one child.
        assertEquals(1, banner.getChildCount());
        com.facebook.ads.AdView audience = (com.facebook.ads.AdView) banner.getChildAt(0);
        // Audience Network fails too: the house ad, of which the stand-in has none, would follow.
        new FacebookAdListener((AdLoadListener) adMob.getAdListener()).onError(audience, AdError.NO_FILL);
        Launcher.settle();
        activity.findViewById(R.id.navigation_home).performClick();
        Launcher.settle();
        // After both failures, switching tabs still works: home shows and videos is hidden.
        assertTrue(activity.homeFragment.isVisible());
        assertFalse(activity.videosFragment.isVisible());
    }

    private static AlertDialog startAndGetConsentDialog() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        // The latest dialog is the one the start showed; its positive label identifies it as the
        // consent dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.consent_personal),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    /** A new process start: the Application's onCreate runs again and reads the stored choice. */
    private static AnalyticsEvent restart() {
        // Settling first lets the work posted by the button click run before onCreate reads the
        // stored choice.
        Launcher.settle();
        Analytics.events.clear();
        ((DownloadApp) RuntimeEnvironment.getApplication()).onCreate();
        // One onCreate must record exactly one event.
        assertEquals(1, Analytics.events.size());
        return Analytics.events.get(0);
    }
}
