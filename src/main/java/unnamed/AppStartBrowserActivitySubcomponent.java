package unnamed;

import com.video.downloader.allvideodownloader.AppStartBrowserActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a AppStartBrowserActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface AppStartBrowserActivitySubcomponent extends AndroidInjector<AppStartBrowserActivity> {
    abstract class Builder extends AndroidInjector.Builder<AppStartBrowserActivity> implements AndroidInjector.Factory<AppStartBrowserActivity> {}
}
