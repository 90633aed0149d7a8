// Stand-in for the consent SDK's form (see ConsentInformation): a plain dialog whose choice records
// OBTAINED and calls the dismiss listener. It shows once.
package com.google.android.ump;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private final ConsentInformation information;
    private final AtomicBoolean shown = new AtomicBoolean();

    ConsentForm(final ConsentInformation information) {
        this.information = information;
    }

    public void show(final Activity activity, final OnConsentFormDismissedListener dismissListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        if (!shown.compareAndSet(false, true)) {
            // the form was already shown
            dismissListener.onConsentFormDismissed(new FormError(3, "The form was already shown."));
            return;
        }
        // Unlike the real form, a web page loaded through UserMessagingPlatform, this is a local
        // dialog with two buttons; both set OBTAINED, and which one was pressed is not kept.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        final LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(32, 32, 32, 32);
        final TextView message = new TextView(activity);
        message.setTextColor(Color.BLACK);
        message.setText("This app shows ads. May they be personalised?");
        content.addView(message);
        for (final String choice : new String[] {"Consent", "Do not consent"}) {
            final Button button = new Button(activity);
            button.setText(choice);
            button.setOnClickListener(view -> {
                // either choice obtains the user's consent decision
                information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
                dialog.dismiss();
                dismissListener.onConsentFormDismissed(null);
            });
            content.addView(button);
        }
        dialog.setContentView(content);
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        if (window != null) {
            // full screen with a transparent background
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.show();
    }
}
