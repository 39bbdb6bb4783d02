package unnamed;

/**
 * Writes the view-model factory into the field LegacyBaseFragment inherits from BaseFragment.
 */
public final class LegacyBaseFragment_MembersInjector {
    public static void injectViewModelFactory(LegacyBaseFragment instance, AppViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
