package unnamed;

import com.video.downloader.allvideodownloader.fragments.VideosFragment;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment.
 */
public final class VideosFragment_MembersInjector {
    public static void injectViewModelFactory(VideosFragment instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
