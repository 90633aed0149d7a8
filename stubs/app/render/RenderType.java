// Stand-in for the ad SDK's render type (see StandIn).
package app.render;

public final class RenderType {
}
