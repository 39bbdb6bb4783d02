/*
 * Dagger-style member injection for BaseFragment: each static method writes one dependency
 * straight into the matching fragment field. The fields must be reachable from this package, and a
 * null argument simply overwrites the field.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import java.util.concurrent.Executor;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
    public static void injectAndroidInjector(BaseFragment instance, DispatchingAndroidInjector<Fragment> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectViewModelFactory(BaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectExecutor(BaseFragment instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectDownloadDao(BaseFragment instance, DownloadDao downloadDao) {
        instance.downloadDao = downloadDao;
    }
}
