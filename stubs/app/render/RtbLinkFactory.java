// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class RtbLinkFactory extends StandIn { public RtbLinkFactory(final Object... inputs) { super(inputs); } }
