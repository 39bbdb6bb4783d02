package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects a LegacyBaseFragment. DaggerAppComponent holds the implementation and its Builder.
 */
public interface LegacyBaseFragmentSubcomponent extends AndroidInjector<LegacyBaseFragment> {
    abstract class Builder extends AndroidInjector.Builder<LegacyBaseFragment> implements AndroidInjector.Factory<LegacyBaseFragment> {}
}
