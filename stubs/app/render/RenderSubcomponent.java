// Stand-in for the ad SDK's render subcomponent (see StandIn): holds what it was given.
package app.render;

public final class RenderSubcomponent {
    public final ParentComponent parent;
    public final RenderComponent component;
    public final RenderRequest request;
    public final RenderType type;

    public RenderSubcomponent(final ParentComponent parent, final RenderComponent component,
            final RenderRequest request, final RenderType type) {
        this.parent = parent;
        this.component = component;
        this.request = request;
        this.type = type;
    }
}
