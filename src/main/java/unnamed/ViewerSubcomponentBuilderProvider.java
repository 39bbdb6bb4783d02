/*
 * Provider that returns a new ViewerSubcomponent builder from the enclosing ActivityComponent on
 * every get call, passing null to the builder's constructor.
 */
package unnamed;

public class ViewerSubcomponentBuilderProvider implements Provider<ViewerSubcomponent.Builder> {
    public final ActivityComponent component;

    public ViewerSubcomponentBuilderProvider(ActivityComponent component) {
        this.component = component;
    }

    @Override
    public ViewerSubcomponent.Builder get() {
        return this.component.new ViewerSubcomponentBuilder(null);
    }
}
