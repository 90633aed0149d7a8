// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class ResponseParserFactory extends StandIn { public ResponseParserFactory(final Object... inputs) { super(inputs); } }
