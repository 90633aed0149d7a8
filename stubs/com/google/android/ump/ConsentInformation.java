// Stand-in for the consent SDK (com.google.android.ump), which is not served: only the members
// the app calls. Its update answers as for a user where consent is required; the status lasts
// across starts in the app's own storage (SharedPreferences "consent", key "consent_status").
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    final Context context;
    final SharedPreferences storage;
    private boolean formAvailable;

    ConsentInformation(final Context context) {
        this.context = context;
        storage = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return storage.getInt("consent_status", ConsentStatus.UNKNOWN);
    }

    void setConsentStatus(final int status) {
        storage.edit().putInt("consent_status", status).apply();
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    /**
     * Unlike the real SDK, which fetches the status over the network and can fail, this answers at
     * once: UNKNOWN becomes REQUIRED, a form is always available and failure is never called.
     */
    public void requestConsentInfoUpdate(final Activity activity, final ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener success, final OnConsentInfoUpdateFailureListener failure) {
        if (getConsentStatus() == ConsentStatus.UNKNOWN) {
            setConsentStatus(ConsentStatus.REQUIRED);
        }
        formAvailable = true;
        success.onConsentInfoUpdateSuccess();
    }
}
