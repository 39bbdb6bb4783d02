package unnamed;

/**
 * The application's service injector, as dagger-android's AndroidInjection looks it up.
 */
public interface HasServiceInjector extends dagger.android.HasServiceInjector {
}
