/*
 * Dagger Android injector type for VideosFragment. Its abstract Builder doubles as the injector
 * factory that the generated component implements.
 */
package unnamed;

import com.video.downloader.allvideodownloader.fragments.VideosFragment;

import dagger.android.AndroidInjector;

public interface VideosFragmentMembersInjector extends AndroidInjector<VideosFragment> {
    abstract class Builder extends AndroidInjector.Builder<VideosFragment> implements AndroidInjector.Factory<VideosFragment> {}
}
