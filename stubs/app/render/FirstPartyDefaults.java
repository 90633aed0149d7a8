// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class FirstPartyDefaults {
    public static final FirstPartyConfig firstPartyConfig = new FirstPartyConfig();
}
