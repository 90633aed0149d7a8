/*
 * After a successful consent information update, asks the activity to load the consent form, but
 * only when the activity's ConsentInformation reports one available.
 */
package listeners;

import com.google.android.ump.ConsentInformation;

import org.briterel.atm.MapsActivity;

/**
 *  Loads the consent form once the consent information is updated, when a form is available.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    
    public final MapsActivity activity;
    
    public ConsentUpdateListener(final MapsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConsentInfoUpdateSuccess() {
        // With no form available nothing is loaded and the callback simply ends.
        if (activity.consentInformation.isConsentFormAvailable()) {
            activity.loadConsentForm();
        }
    }
}
