// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package support;

import app.render.StandIn;

public final class FontFactory extends StandIn { public FontFactory(final Object... inputs) { super(inputs); } }
