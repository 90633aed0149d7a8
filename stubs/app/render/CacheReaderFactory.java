// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class CacheReaderFactory extends StandIn { public CacheReaderFactory(final Object... inputs) { super(inputs); } }
