// Stand-in for a module of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class KeyStore {
}
