package unnamed;

/**
 * Injected fragment base kept apart from BaseFragment so that the component can register it
 * under its own key; it adds no members.
 */
public class LegacyBaseFragment extends BaseFragment {
}
