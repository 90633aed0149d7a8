// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class RequestConfigFactory extends StandIn { public RequestConfigFactory(final Object... inputs) { super(inputs); } }
