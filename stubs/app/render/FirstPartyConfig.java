// Stand-in for a configuration of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class FirstPartyConfig {
}
