// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class ShapeFactory extends StandIn { public ShapeFactory(final Object... inputs) { super(inputs); } }
