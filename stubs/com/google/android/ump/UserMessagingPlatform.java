// Stand-in for the consent SDK's entry point (see ConsentInformation): one ConsentInformation per
// process, and a form that loads at once on the calling (main) thread.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static ConsentInformation information;

    public static synchronized ConsentInformation getConsentInformation(final Context context) {
        if (information == null || information.context != context.getApplicationContext()) {
            information = new ConsentInformation(context.getApplicationContext());
        }
        return information;
    }

    public static void loadConsentForm(final Context context, final OnConsentFormLoadSuccessListener success,
            final OnConsentFormLoadFailureListener failure) {
        final ConsentInformation information = getConsentInformation(context);
        if (!information.isConsentFormAvailable()) {
            failure.onConsentFormLoadFailure(new FormError(1, "No available form can be built."));
            return;
        }
        // Calls back at once on the calling thread, where the real SDK loads the form over the
        // network and answers later.
        success.onConsentFormLoadSuccess(new ConsentForm(information));
    }
}
