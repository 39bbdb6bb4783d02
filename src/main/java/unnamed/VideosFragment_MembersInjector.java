package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.video.downloader.allvideodownloader.fragments.VideosFragment;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment.
 */
public final class VideosFragment_MembersInjector {
    public static void injectViewModelFactory(VideosFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
