// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class ActionDefaults {
    public static final Dependency actionFactory = StandIn.leaf("action");
    public static final Dependency timerFactory = StandIn.leaf("timer");
}
