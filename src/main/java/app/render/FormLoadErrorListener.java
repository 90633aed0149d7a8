/*
 * Logs a consent form that failed to load as a warning under the consent tag; nothing is retried
 * and the app goes on without the form.
 */
package app.render;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 *  A consent form that fails to load leaves the app running without the form.
 */
public final class FormLoadErrorListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    
    @Override
    public void onConsentFormLoadFailure(final FormError error) {
        Log.w("consent", error.getMessage());
    }
}
