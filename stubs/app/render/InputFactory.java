// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class InputFactory extends StandIn { public InputFactory(final Object... inputs) { super(inputs); } }
