// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package androidx.activity;

import app.render.FirstPartyConfig;

public final class a0_2 {
    public static final FirstPartyConfig i = new FirstPartyConfig();
}
