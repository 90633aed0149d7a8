// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package shared;

import app.render.Dependency;
import app.render.StandIn;

public final class SharedDefaults {
    public static final Dependency commonFactory = StandIn.leaf("common");
}
