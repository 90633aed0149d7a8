package app.map.handlers;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.briterel.atm.MapsActivity;

/**
 *  A consent form listener.
 */
public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    
    /** MapsActivity parent instance */
    public final MapsActivity activity;
    
    /**
     *  Sole constructor.
     *
     *  @param activity  Parent instance.
     */
    public ConsentFormListener(final MapsActivity activity) {
        this.activity = activity;
    }

    /**
     *  Shows the loaded consent form when consent is required.
     */
    @Override
    public void onConsentFormLoadSuccess(final ConsentForm consentForm) {
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(activity, new ConsentDismissListener(activity));
        }
    }
}
