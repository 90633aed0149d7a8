// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package app.render;

public final class ConsentDefaults {
    public static final Dependency privacyConsentFactory = StandIn.leaf("privacyConsent");
}
