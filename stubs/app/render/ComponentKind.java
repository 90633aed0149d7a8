// Stand-in for the ad SDK's component kinds (see StandIn).
package app.render;

public enum ComponentKind {
    SIGNALS,
    RENDERER
}
