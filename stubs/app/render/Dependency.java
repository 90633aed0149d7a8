// Stand-in for the ad SDK's provider type (see StandIn).
package app.render;

public interface Dependency {
    Object get();
}
