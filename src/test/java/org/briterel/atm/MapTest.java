/*
 * Tests the map screen end to end on a launched MapsActivity: the first-run permission and
 * consent, clustering of the visible tile's pins, the region-dependent apps button, map type and
 * traffic toggles, panel closing with hide and back, the links started from the panels, and saving
 * state on pause for the next start. moveTo settles after each camera move, so markers and buttons
 * reflect the new position.
 */
package org.briterel.atm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import host.Launcher;
import host.StandInMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private static void moveTo(final Launcher app, final double lat, final double lng) {
        app.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        Launcher.settle();
    }

    @Test
    public void firstRunAsksForLocationThenSetsUpConsentAndTheMap() throws Exception {
        final Launcher app = Launcher.launch();
        // The first launch asks for location with request code 1, shows the consent form and ends
        // with the camera on the device location.
        assertEquals(1, app.permissionRequest);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, app.activity.navLayout.getVisibility());
        assertTrue(app.map.myLocation);
        assertEquals("the camera goes to the device's location", new LatLng(37.7793, -122.4193), app.map.camera.target);
    }

    @Test
    public void pinsOfTheVisibleTileAreClusteredAndZoomingOutClearsThem() throws Exception {
        final Launcher app = Launcher.launch();
        moveTo(app, 37.7790, -122.4200); // a camera stop inside the same tile clusters the pins again
        final StandInMarker single = app.map.markers.stream().filter(m -> m.title != null).findFirst().get();
        // Every marker with a snippet carries the title ATM, so single pins keep the renderer's
        // title; the snippet holds a first line and an opening-hours line.
        assertTrue(app.map.markers.stream().allMatch(m -> m.snippet == null || "ATM".equals(m.title)));
        assertTrue(single.snippet.matches("[^\n]+\nOpen [-0-9 a-z]+"));
        // A cluster marker has an icon but no title, unlike the single pins.
        assertTrue("a cluster of the four Oak St pins", app.map.markers.stream().anyMatch(m -> m.title == null && m.icon != null));
        app.activity.googleMap.moveCamera(CameraUpdateFactory.zoomTo(6f));
        Launcher.settle();
        // Zooming out to 6 leaves no marker at all.
        assertTrue(app.map.markers.isEmpty());
    }

    @Test
    public void aCameraInARegionShowsTheAppsButton() throws Exception {
        final Launcher app = Launcher.launch();
        final View apps = app.activity.findViewById(R.id.buttonApps);
        assertEquals(View.GONE, apps.getVisibility());
        moveTo(app, 22.2830, 114.1590);
        // Inside the region selectedMap becomes 2, the apps button appears and the region's three
        // pins are shown; back at the first place the button hides again.
        assertEquals(2, app.activity.selectedMap);
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals(3, app.map.markers.size());
        moveTo(app, 37.773972, -122.431297);
        assertEquals(View.GONE, apps.getVisibility());
    }

    @Test
    public void mapTypeCyclesAndTrafficToggles() throws Exception {
        final Launcher app = Launcher.launch();
        final int[] types = {GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NORMAL};
        final String[] labels = {"Satellite Map", "Hybrid Map", "Topographic Map", "Basic Map"};
        // Each press of Map moves to the next type, satellite, hybrid, terrain and back to normal,
        // and the toast names it; terrain is labelled topographic.
        for (int i = 0; i < types.length; i++) {
            User.press(app.activity, "Map");
            assertEquals(types[i], app.map.mapType);
            assertEquals(labels[i], ShadowToast.getTextOfLatestToast());
        }
        User.press(app.activity, "Traffic");
        assertTrue(app.map.traffic);
        assertEquals("Traffic Map", ShadowToast.getTextOfLatestToast());
        User.press(app.activity, "Traffic");
        // A second press of Traffic turns it off again.
        assertFalse(app.map.traffic);
    }

    @Test
    public void hideClosesPanelsFirstAndBackClosesPanelsThenFinishes() throws Exception {
        final MapsActivity activity = Launcher.launch().activity;
        User.press(activity, "Find");
        // With the search panel open, Hide closes that panel first and leaves navigation showing;
        // only the second press hides navigation.
        User.press(activity, "Hide");
        assertEquals(View.GONE, activity.searchLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.navLayout.getVisibility());
        User.press(activity, "Hide");
        assertEquals(View.GONE, activity.navLayout.getVisibility());
        activity.butShow.performClick();
        // butShow brings navigation back and hides itself.
        assertEquals(View.VISIBLE, activity.navLayout.getVisibility());
        assertEquals(View.GONE, activity.butShow.getVisibility());
        User.press(activity, "More");
        // Back first closes the open More panel without finishing; only a back with no panel open
        // finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, activity.moreLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appsOpensTheRegionAppItsStorePageOrItsWebPage() throws Exception {
        final Launcher app = Launcher.launch();
        app.activity.butAppsClick(app.activity.navLayout);
        // Outside a region the button's handler only toasts that no 3D map exists.
        assertEquals("No 3D map for this region", ShadowToast.getTextOfLatestToast());
        moveTo(app, 22.2830, 114.1590);
        User.press(app.activity, "Apps");
        // With no app installed and no store install source, the region's web page opens.
        assertEquals("http://maps.example/maps/hong-kong.html", shadowOf(app.activity).getNextStartedActivity().getDataString());
        shadowOf(app.activity.getPackageManager()).setInstallSourceInfo(app.activity.getPackageName(), null, "com.android.vending");
        User.press(app.activity, "Apps");
        // Once the app has the store as its install source, the store page opens instead.
        assertEquals("market://details?id=org.briterel.hongkong", shadowOf(app.activity).getNextStartedActivity().getDataString());
        final ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "org.briterel.hongkong";
        launcher.activityInfo.name = "org.briterel.hongkong.Main";
        shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.briterel.hongkong"), launcher);
        User.press(app.activity, "Apps");
        // With the region app's launcher activity known to the package manager, the app itself
        // starts, ahead of the other two choices.
        assertEquals("org.briterel.hongkong", shadowOf(app.activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void moreStartsEachLinkAndClosesThePanel() throws Exception {
        final MapsActivity activity = Launcher.launch().activity;
        for (final String link : new String[] {"Privacy", "Share", "Web"}) {
            User.press(activity, "More");
            // Vote stays hidden while the app was not installed from the store.
            assertEquals(View.GONE, activity.findViewById(R.id.buttonVote).getVisibility());
            User.press(activity, link);
            assertNotNull(shadowOf(activity).getNextStartedActivity());
            // Each link starts an activity and closes the More panel, which is why More is pressed
            // again every round.
            assertEquals(View.GONE, activity.moreLayout.getVisibility());
        }
        shadowOf(activity.getPackageManager()).setInstallSourceInfo(activity.getPackageName(), null, "com.android.vending");
        User.press(activity, "More");
        User.press(activity, "Vote");
        assertEquals("market://details?id=org.briterel.atm", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pauseSavesTheMapAndTheNextStartRestoresIt() throws Exception {
        final Launcher first = Launcher.launch();
        User.press(first.activity, "Map");
        User.press(first.activity, "Traffic");
        moveTo(first, 22.2830, 114.1590);
        // The first activity is paused, stopped and destroyed, the point at which the map state is
        // saved.
        first.controller.pause().stop().destroy();
        final Launcher next = Launcher.launch();
        // The next start asks for no permission, shown as −1, and restores the satellite type,
        // traffic and the camera, with adStart unchanged.
        assertEquals(-1, next.permissionRequest);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, next.map.mapType);
        assertTrue(next.map.traffic);
        assertEquals(22.2830, next.map.camera.target.latitude, 1e-9);
        assertEquals(first.activity.getAdStart(), next.activity.getAdStart());
    }
}
