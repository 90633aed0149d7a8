// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class TrackerFactory extends StandIn { public TrackerFactory(final Object... inputs) { super(inputs); } }
