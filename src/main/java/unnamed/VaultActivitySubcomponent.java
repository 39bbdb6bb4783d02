package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a VaultActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface VaultActivitySubcomponent extends AndroidInjector<VaultActivity> {
    abstract class Builder extends AndroidInjector.Builder<VaultActivity> implements AndroidInjector.Factory<VaultActivity> {}
}
