// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package androidx.activity;

import app.render.Dependency;
import app.render.StandIn;

public final class z_2 {
    public static final Dependency K = StandIn.leaf("action");
    public static final Dependency M = StandIn.leaf("timer");
}
