// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class TimerFactory extends StandIn { public TimerFactory(final Object... inputs) { super(inputs); } }
