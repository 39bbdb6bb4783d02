package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment's own field.
 */
public final class BookmarkFragment_MembersInjector {
    public static void injectViewModelFactory(BookmarkFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
