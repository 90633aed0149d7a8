// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class NetworkLinkFactory extends StandIn { public NetworkLinkFactory(final Object... inputs) { super(inputs); } }
