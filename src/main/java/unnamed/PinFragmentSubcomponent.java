package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

import dagger.android.AndroidInjector;

/**
 * Injects a PinFragment. DaggerAppComponent holds the implementation and its Builder.
 */
public interface PinFragmentSubcomponent extends AndroidInjector<PinFragment> {
    abstract class Builder extends AndroidInjector.Builder<PinFragment> implements AndroidInjector.Factory<PinFragment> {}
}
