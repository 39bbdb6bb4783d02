/*
 * Field injection for the application object: each static method writes one
 * DispatchingAndroidInjector into the matching DownloadApp field, one each for activities,
 * services and broadcast receivers. The three methods touch separate fields, so they need no order
 * among themselves.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import com.video.downloader.allvideodownloader.DownloadApp;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the application.
 */
public final class DownloadApp_MembersInjector {
    public static void injectActivityInjector(DownloadApp instance, DispatchingAndroidInjector<Activity> activityInjector) {
        // Plain assignment with no check, so a later call replaces any injector set earlier.
        instance.activityInjector = activityInjector;
    }

    public static void injectServiceInjector(DownloadApp instance, DispatchingAndroidInjector<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }

    public static void injectBroadcastReceiverInjector(DownloadApp instance, DispatchingAndroidInjector<BroadcastReceiver> receiverInjector) {
        instance.receiverInjector = receiverInjector;
    }
}
