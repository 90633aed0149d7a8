// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class CustomRendererFactory extends StandIn { public CustomRendererFactory(final Object... inputs) { super(inputs); } }
