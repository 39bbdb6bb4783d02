package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects a BaseFragment. DaggerAppComponent holds the implementation and its Builder.
 */
public interface BaseFragmentSubcomponent extends AndroidInjector<BaseFragment> {
    abstract class Builder extends AndroidInjector.Builder<BaseFragment> implements AndroidInjector.Factory<BaseFragment> {}
}
