// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package androidx.activity;

import app.render.Dependency;
import app.render.InitializerFactory;
import app.render.StandIn;

public final class y {
    public static final InitializerFactory l = new InitializerFactory();
    public static final Dependency m = StandIn.leaf("renderer");
    public static final Dependency p = StandIn.leaf("fetch");
}
