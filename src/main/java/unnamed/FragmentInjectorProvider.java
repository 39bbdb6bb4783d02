/*
 * Lets an activity meet dagger.android's HasSupportFragmentInjector by supplying only its
 * DispatchingAndroidInjector. The default method forwards supportFragmentInjector() to
 * getFragmentInjector().
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * An activity that injects the fragments it hosts through getFragmentInjector().
 */
public interface FragmentInjectorProvider extends HasSupportFragmentInjector {
    DispatchingAndroidInjector<Fragment> getFragmentInjector();

    @Override
    default AndroidInjector<Fragment> supportFragmentInjector() {
        return getFragmentInjector();
    }
}
