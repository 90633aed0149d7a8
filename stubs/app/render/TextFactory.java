// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class TextFactory extends StandIn { public TextFactory(final Object... inputs) { super(inputs); } }
