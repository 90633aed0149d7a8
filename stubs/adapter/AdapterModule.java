// Stand-in for a module of the ad SDK's render graph (see app.render.StandIn), with its defaults.
package adapter;

import app.render.Dependency;
import app.render.StandIn;

public final class AdapterModule {
    public static final Dependency signalsFactory = StandIn.leaf("signals");
    public static final Dependency auctionElementFactory = StandIn.leaf("auctionElement");
}
