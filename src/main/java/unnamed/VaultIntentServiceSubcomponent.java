package unnamed;

import com.video.downloader.allvideodownloader.vault.VaultIntentService;

import dagger.android.AndroidInjector;

/**
 * Injects a VaultIntentService. DaggerAppComponent holds the implementation and its Builder.
 */
public interface VaultIntentServiceSubcomponent extends AndroidInjector<VaultIntentService> {
    abstract class Builder extends AndroidInjector.Builder<VaultIntentService> implements AndroidInjector.Factory<VaultIntentService> {}
}
