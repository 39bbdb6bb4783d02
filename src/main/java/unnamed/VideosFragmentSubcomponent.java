package unnamed;

/**
 * The component's injector for VideosFragment, with the Builder of VideosFragmentMembersInjector.
 */
public interface VideosFragmentSubcomponent extends VideosFragmentMembersInjector {
}
