// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class UrlFactory extends StandIn { public UrlFactory(final Object... inputs) { super(inputs); } }
