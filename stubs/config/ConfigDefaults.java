// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package config;

import app.render.Dependency;
import app.render.StandIn;

public final class ConfigDefaults {
    public static final Dependency configFactory = StandIn.leaf("config");
}
