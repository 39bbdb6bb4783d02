package unnamed;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

import dagger.android.AndroidInjector;

/**
 * Injects a WebBrowserActivity. DaggerAppComponent holds the implementation and its Builder.
 */
public interface WebBrowserActivitySubcomponent extends AndroidInjector<WebBrowserActivity> {
    abstract class Builder extends AndroidInjector.Builder<WebBrowserActivity> implements AndroidInjector.Factory<WebBrowserActivity> {}
}
