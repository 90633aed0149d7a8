// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class RuleFactory extends StandIn { public RuleFactory(final Object... inputs) { super(inputs); } }
