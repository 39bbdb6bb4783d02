package unnamed;

import androidx.fragment.app.Fragment;

import com.video.downloader.allvideodownloader.vault.activity.ResetPassActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the activity.
 */
public final class ResetPassActivity_MembersInjector {
    public static void injectFragmentInjector(ResetPassActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
