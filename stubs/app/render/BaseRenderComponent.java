// Stand-in for the ad SDK's render component type (see StandIn).
package app.render;

public abstract class BaseRenderComponent {
    public abstract Presenter getPresenter();

    public abstract SessionHandler getSessionHandler();

    public abstract RenderSubcomponent newRenderer(RenderRequest request, RenderType type);
}
