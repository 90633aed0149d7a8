// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package forwarding;

import app.render.StandIn;

public final class ForwardingFactory extends StandIn { public ForwardingFactory(final Object... inputs) { super(inputs); } }
