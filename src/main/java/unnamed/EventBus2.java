package unnamed;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Injects a fragment with its members (view-model factory, executor, DAOs) before it uses them.
 */
public class EventBus2 {

    public static void register(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }

    public static void inject(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }
}
