package app.map.handlers;

import org.briterel.atm.MapsActivity;

/**
 *  A consent form dismissal listener.
 */
public final class ConsentDismissListener implements q5.b_2 {
    
    /** MapsActivity parent instance */
    public final MapsActivity activity;
    
    /**
     *  Sole constructor.
     *
     *  @param activity  Parent instance.
     */
    public ConsentDismissListener(final MapsActivity activity) {
        this.activity = activity;
    }
    
    /**
     *  Called when the consent form is dismissed.
     */
    @Override
    public void a() {
        activity.hasConsent();
        if
        (
            activity.consentInformation.a.b.getInt("consent_status", 0) == 3
        )
        {
            // consent obtained, ads can be requested.
            activity.initMobileAds();
        }
        
        activity.loadConsentForm();
    }
}
