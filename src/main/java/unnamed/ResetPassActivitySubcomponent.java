package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.ResetPassActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a ResetPassActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface ResetPassActivitySubcomponent extends AndroidInjector<ResetPassActivity> {
    abstract class Builder extends AndroidInjector.Builder<ResetPassActivity> implements AndroidInjector.Factory<ResetPassActivity> {}
}
