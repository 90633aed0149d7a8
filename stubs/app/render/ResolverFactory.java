// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class ResolverFactory extends StandIn { public ResolverFactory(final Object... inputs) { super(inputs); } }
