package unnamed;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment's own field.
 */
public final class BookmarkFragment_MembersInjector {
    public static void injectViewModelFactory(BookmarkFragment instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
