package unnamed;

/**
 * The component's injector for VaultFragment, with the Builder of VaultFragmentInjector.
 */
public interface VaultFragmentSubcomponent extends VaultFragmentInjector {
}
