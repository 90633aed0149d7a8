// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class PipelineFactory extends StandIn { public PipelineFactory(final Object... inputs) { super(inputs); } }
