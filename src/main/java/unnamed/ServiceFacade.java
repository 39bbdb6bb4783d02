/*
 * Presents a ServiceHost through the ServiceProvider interface, and each method delegates to the
 * host and returns its result unchanged. The two counter methods go one level deeper and call
 * through the host's event bus.
 */
package unnamed;

import android.content.Context;

public class ServiceFacade implements ServiceProvider {
    public final ServiceHost delegate;

    public ServiceFacade(ServiceHost delegate) {
        // The host goes through Checks.checkNotNull before it is stored, and the methods below use
        // it without checking it again.
        Checks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public StorageComponent getStorage() {
        return delegate.getStorage();
    }

    @Override
    public SettingsComponent getSettings() {
        return delegate.getSettings();
    }

    @Override
    public EventHub getEventBus() {
        return delegate.getEventBus();
    }

    public MediaRepository getMediaRepository() {
        return delegate.getMediaRepository();
    }

    public NetworkClient getNetworkClient() {
        return delegate.getNetworkClient();
    }

    public void refreshSession() {
        delegate.refreshSession();
    }

    public void resetCounters() {
        // Both counter methods fetch the event bus on every call, so they act on whichever bus the
        // host returns at that moment.
        delegate.getEventBus().resetCounters();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    public void clearCounters() {
        delegate.getEventBus().clearCounters();
    }

    public PreferenceStore getPreferences() {
        return delegate.getPreferences();
    }

    public DownloadQueue getDownloadQueue() {
        return delegate.getDownloadQueue();
    }

    public FileStore getFileStore() {
        return delegate.getFileStore();
    }

    @Override
    public ServiceLog getLog() {
        return delegate.getLog();
    }
}
