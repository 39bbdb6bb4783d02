package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * What the injector hands to activities and fragments.
 */
public interface ActivityCallbacks {
    /** Creates the app's view models; DaggerAppComponent injects an AppViewModelFactory. */
    interface ViewModelFactory extends ViewModelProvider.Factory {
    }
}
