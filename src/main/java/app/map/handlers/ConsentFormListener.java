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
        final ConsentInformation consentInformation = activity.consentInformation;
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            final ConsentDismissListener dismissListener = new ConsentDismissListener(activity);
            consentForm.show(activity, dismissListener);
        }
    }
}
