package unnamed;

import android.app.Activity;
import android.app.Service;

import dagger.android.AndroidInjection;

/**
 * Injects an activity or a service with its members from the app's component (dagger-android).
 */
public class ActivityHelper {

    public static void inject(Activity activity) {
        AndroidInjection.inject(activity);
    }

    public static void inject(Service service) {
        AndroidInjection.inject(service);
    }
}
