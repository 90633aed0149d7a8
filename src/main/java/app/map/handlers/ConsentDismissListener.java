package app.map.handlers;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.briterel.atm.MapsActivity;

/**
 *  A consent form dismissal listener.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    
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
    public void onConsentFormDismissed(final FormError error) {
        activity.hasConsent();
        if
        (
            activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED
        )
        {
            // consent obtained, ads can be requested.
            activity.initAds();
        }
        
        activity.loadConsentForm();
    }
}
