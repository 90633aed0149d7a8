// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class RendererDefaults {
    public static final InitializerFactory initializerFactory = new InitializerFactory();
    public static final Dependency rendererFactory = StandIn.leaf("renderer");
    public static final Dependency fetchFactory = StandIn.leaf("fetch");
}
