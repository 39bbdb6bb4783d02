package unnamed;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * An activity that injects the fragments it hosts through fragmentInjector().
 */
public interface FragmentInjectorHost extends HasSupportFragmentInjector {
    DispatchingAndroidInjector<Fragment> fragmentInjector();

    @Override
    default AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector();
    }
}
