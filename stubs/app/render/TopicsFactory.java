// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class TopicsFactory extends StandIn { public TopicsFactory(final Object... inputs) { super(inputs); } }
