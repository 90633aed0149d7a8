// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package support;

import app.render.StandIn;

public final class SettingsFactory extends StandIn { public SettingsFactory(final Object... inputs) { super(inputs); } }
