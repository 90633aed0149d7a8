// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package base;

import app.render.Dependency;
import app.render.StandIn;

public final class BaseDefaults {
    public static final Dependency baseFactory = StandIn.leaf("base");
}
