// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class GatewayLinkFactory extends StandIn { public GatewayLinkFactory(final Object... inputs) { super(inputs); } }
