package unnamed;

/**
 * The injected fragment base under the name the vault's fragments use.
 */
public class BaseFragment2 extends BaseFragment {
}
