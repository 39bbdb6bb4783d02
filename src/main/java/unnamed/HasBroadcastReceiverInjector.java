package unnamed;

/**
 * The application's broadcast receiver injector, as dagger-android's AndroidInjection looks it up.
 */
public interface HasBroadcastReceiverInjector extends dagger.android.HasBroadcastReceiverInjector {
}
