// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class SessionInputFactory extends StandIn { public SessionInputFactory(final Object... inputs) { super(inputs); } }
