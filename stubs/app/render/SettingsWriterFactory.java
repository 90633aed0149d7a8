// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class SettingsWriterFactory extends StandIn { public SettingsWriterFactory(final Object... inputs) { super(inputs); } }
