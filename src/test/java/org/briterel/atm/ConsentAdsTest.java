/*
 * Tests the consent flow and the banner ad on a launched MapsActivity. Preferences are written
 * before launch to play a returning user; each case then checks whether the consent form appears,
 * whether ads get set up, how the banner's visibility follows its load and the screen orientation,
 * and how hasConsent reads stored statuses.
 */
package org.briterel.atm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;

import host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {

    private static void store(final String consent, final long adStart) {
        // commit writes synchronously, so the values are in place before the activity that reads
        // them is launched.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("consent", consent).putLong("adstart", adStart).commit();
    }

    @Test
    public void firstStartShowsTheFormOnceAndTheChoiceSetsUpAds() throws Exception {
        final Launcher app = Launcher.launch();
        final Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertFalse(app.activity.getAdInited());
        // Pressing the form's Consent button closes it and stores the obtained status, and only
        // after that are ads set up.
        User.press(form.getWindow().getDecorView(), "Consent");
        assertFalse(form.isShowing());
        assertEquals("obtained", app.activity.getConsentStatus());
        assertTrue(app.activity.getAdInited());
        // Only one dialog was ever shown, so the choice does not bring the form back.
        assertEquals("no second form", 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aLaterStartWithStoredConsentSetsUpAdsWithoutAForm() throws Exception {
        for (final String consent : new String[] {"obtained", "notrequired"}) {
            // 300_000 ms puts the stored time five minutes after now.
            store(consent, System.currentTimeMillis() + 300_000);
            final Launcher app = Launcher.launch();
            assertTrue(app.activity.getAdInited());
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            // The activity is torn down before the next round, so each launch starts afresh.
            app.controller.pause().stop().destroy();
        }
    }

    @Test
    public void theBannerShowsOnceLoadedInPortraitOnly() throws Exception {
        store("obtained", 0);
        final Launcher app = Launcher.launch();
        final AdView banner = app.activity.getAdView();
        // The banner is requested at launch, but its layout stays gone until the listener hears of
        // a loaded ad.
        assertTrue("requested", banner.isLoading());
        assertEquals(View.GONE, app.activity.adLayout.getVisibility());
        // the ad server can't be reached here: the SDK's listener is told of a loaded ad
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, app.activity.adLayout.getVisibility());
        final Configuration turned = new Configuration(app.activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.controller.configurationChange(turned);
        // In landscape the layout hides and the banner is disabled; turning back to portrait shows
        // and enables it and starts a new load.
        assertEquals(View.GONE, app.activity.adLayout.getVisibility());
        assertFalse(banner.isEnabled());
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        app.controller.configurationChange(turned);
        assertEquals(View.VISIBLE, app.activity.adLayout.getVisibility());
        assertTrue(banner.isEnabled());
        assertTrue(banner.isLoading());
    }

    @Test
    public void hasConsentCountsObtainedAndNotRequiredAndUnknownKeepsTheLast() throws Exception {
        final MapsActivity activity = Launcher.launch().activity;
        activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Per the test name, statuses 3 and 1 count as consent, 2 does not, and 0 keeps the last
        // answer: the 0 after 3 gives true, the 0 after 2 gives false.
        final int[] statuses = {3, 0, 2, 0, 1};
        final boolean[] consent = {true, true, false, false, true};
        for (int i = 0; i < statuses.length; i++) {
            activity.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putInt("consent_status", statuses[i]).commit();
            assertEquals(consent[i], activity.hasConsent());
        }
    }
}
