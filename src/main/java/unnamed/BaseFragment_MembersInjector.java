/*
 * Static setters, one per field, that write each injected dependency straight into a
 * BaseFragment's public fields. Each only assigns, so a second call replaces the earlier value.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import java.util.concurrent.Executor;

/**
 * Static setters that DaggerAppComponent calls to write each dependency into the fragment.
 */
public final class BaseFragment_MembersInjector {
    public static void injectChildFragmentInjector(BaseFragment instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    /**
     * Takes an AppViewModelFactory but stores it in the fragment's ViewModelProvider.Factory
     * field.
     */
    public static void injectViewModelFactory(BaseFragment instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Writes the fragment's executor field, despite the method's name.
     */
    public static void injectAppHelper(BaseFragment instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectDownloadDao(BaseFragment instance, DownloadDao downloadDao) {
        instance.downloadDao = downloadDao;
    }
}
