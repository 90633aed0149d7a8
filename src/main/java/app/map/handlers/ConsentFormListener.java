package app.map.handlers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;

import org.briterel.atm.MapsActivity;

import v3.p0_2;
import v3.q0_2;

/**
 *  A consent form listener.
 */
public final class ConsentFormListener implements q5.h_2 {
    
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
    public void b(final v3.h_2 consentForm) {
        final q0_2 consentInformation = activity.consentInformation;
        if (consentInformation.a.b.getInt("consent_status", 0) == 2) {
            final ConsentDismissListener dismissListener = new ConsentDismissListener(activity);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            p0_2 error;
            if (!consentForm.h.compareAndSet(false, true)) {
                // the form was already shown
                error = new p0_2("", 3);
            } else {
                final v3.f_2 callbacks = new v3.f_2(consentForm, activity);
                consentForm.a.registerActivityLifecycleCallbacks(callbacks);
                consentForm.k.set(callbacks);
                consentForm.b.a = activity;
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.g);
                dialog.setCancelable(false);
                final Window window = dialog.getWindow();
                if (window != null) {
                    // full screen with a transparent background
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    consentForm.j.set(dismissListener);
                    dialog.show();
                    consentForm.f = dialog;
                    consentForm.g.a("UMP_messagePresented", "");
                    return;
                }
                error = new p0_2("Activity with null windows is passed in.", 3);
            }
            error.a();
            dismissListener.a();
        }
    }
}
