// Stand-in for a module of the ad SDK's render graph (see app.render.StandIn).
package hub;

public final class HubModule {
}
