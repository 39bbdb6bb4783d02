package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.util.concurrent.Executor;

/**
 * Base of the app's injected fragments: it is injected when attached, holds what the injector sets
 * and closes itself from the overlay container it was added to.
 */
public class BaseFragment extends Fragment {
    public DispatchingAndroidInjector<Fragment> androidInjector;
    public ViewModelProvider.Factory viewModelFactory;
    public Executor executor;
    public DownloadDao downloadDao;
    public BookmarkViewModel viewModel;
    public String tag = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Pops this fragment's back stack entry when it is the top one, else removes the fragment.
     */
    public void dismiss() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0 && getTag() != null && getTag().equals(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
