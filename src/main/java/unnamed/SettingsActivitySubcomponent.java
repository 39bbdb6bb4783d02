package unnamed;

import com.video.downloader.allvideodownloader.SettingsActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a SettingsActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity> implements AndroidInjector.Factory<SettingsActivity> {}
}
