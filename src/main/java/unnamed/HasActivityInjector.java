package unnamed;

/**
 * The application's activity injector, as dagger-android's AndroidInjection looks it up.
 */
public interface HasActivityInjector extends dagger.android.HasActivityInjector {
}
