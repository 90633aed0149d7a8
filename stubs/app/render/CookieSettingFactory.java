// Stand-in for a factory of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class CookieSettingFactory extends StandIn { public CookieSettingFactory(final Object... inputs) { super(inputs); } }
