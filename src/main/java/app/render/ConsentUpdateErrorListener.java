/*
 * Logs a failed consent information update as a warning under the consent tag and does nothing
 * else, so the app keeps running without a consent form.
 */
package app.render;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 *  A failed consent information update leaves the app running without the form.
 */
public final class ConsentUpdateErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    
    @Override
    public void onConsentInfoUpdateFailure(final FormError error) {
        Log.w("consent", error.getMessage());
    }
}
