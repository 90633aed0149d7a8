// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class ExecutorDefaults {
    public static final Dependency executorFactory = StandIn.leaf("executor");
    public static final Dependency uploadElementFactory = StandIn.leaf("uploadElement");
}
