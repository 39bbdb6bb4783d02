package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.ShareViaActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a ShareViaActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface ShareViaActivitySubcomponent extends AndroidInjector<ShareViaActivity> {
    abstract class Builder extends AndroidInjector.Builder<ShareViaActivity> implements AndroidInjector.Factory<ShareViaActivity> {}
}
