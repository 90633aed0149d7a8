/*
 * Tests search, following the device location, distance toasts and coordinate parsing on a
 * launched MapsActivity. Helpers drive the UI as a user would and settle before asserting; the map
 * side is read back from the Launcher's map object, so each case compares camera targets, zoom and
 * tilt, markers' info windows and the latest toast text.
 */
package org.briterel.atm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import host.Launcher;
import host.StandInMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Typing and then sending IME_ACTION_DONE is what starts the search; Launcher.settle runs
     * before returning, so callers assert after it.
     */
    private static void search(final MapsActivity activity, final String text) {
        final EditText edit = activity.findViewById(R.id.editFind);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Launcher.settle();
    }

    @Test
    public void searchMovesToAKnownPlaceOnly() throws Exception {
        final Launcher app = Launcher.launch();
        User.press(app.activity, "Find");
        assertEquals(android.view.View.VISIBLE, app.activity.searchLayout.getVisibility());
        final CameraPosition start = app.map.camera;
        // The toast record is cleared so the null check below sees only what the empty search
        // produced.
        ShadowToast.reset();
        search(app.activity, "");
        assertEquals(start, app.map.camera);
        assertNull(ShadowToast.getLatestToast());
        search(app.activity, "Atlantis");
        // An unknown place leaves a "No results" toast, while a known one moves the target and
        // keeps the zoom.
        assertEquals("No results", ShadowToast.getTextOfLatestToast());
        search(app.activity, "Hong Kong");
        assertEquals(new LatLng(22.3193, 114.1694), app.map.camera.target);
        assertEquals(start.zoom, app.map.camera.zoom, 0f);
        User.press(app.activity, "Find");
        assertEquals(android.view.View.GONE, app.activity.searchLayout.getVisibility());
    }

    @Test
    public void followMovesToTheLastLocationKeepingZoomAndTilt() throws Exception {
        final Launcher app = Launcher.launch();
        // A camera at (1, 2) with zoom 14 and tilt 30 is set first, so the asserts show Follow
        // changes only the target.
        app.activity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(1, 2), 14f, 30f, 0f)));
        User.press(app.activity, "Follow");
        assertEquals(37.7793, app.map.camera.target.latitude, 1e-9);
        assertEquals(-122.4193, app.map.camera.target.longitude, 1e-9);
        assertEquals(14f, app.map.camera.zoom, 0f);
        assertEquals(30f, app.map.camera.tilt, 0f);
    }

    @Test
    public void followWithoutPermissionAsksAndMovesOnceGranted() throws Exception {
        final Launcher app = Launcher.launch();
        app.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(1, 2)));
        shadowOf(app.activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        User.press(app.activity, "Follow");
        // With only fine location denied, the coarse permission still lets Follow move the camera.
        assertEquals("approximate location is enough", 37.7793, app.map.camera.target.latitude, 1e-9);
        app.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(1, 2)));
        // denyPermissions adds to the earlier denial, so both are now denied: Follow leaves the
        // camera at latitude 1 and asks for permission with request code 2, and granting it
        // completes the move.
        shadowOf(app.activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        User.press(app.activity, "Follow");
        assertEquals(1, app.map.camera.target.latitude, 1e-9);
        final var request = shadowOf(app.activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        app.grant(request);
        assertEquals(37.7793, app.map.camera.target.latitude, 1e-9);
    }

    @Test
    public void aLocationChangeHighlightsTheNearestMarkerAndTellsItsDistance() throws Exception {
        final Launcher app = Launcher.launch();
        // The launch itself reports the nearest pin, 771 meters away, and opens that marker's info
        // window.
        assertEquals("771 meters to the ATM", ShadowToast.getTextOfLatestToast());
        final StandInMarker nearest = app.map.markers.stream().filter(m -> m.infoWindowShown).findFirst().get();
        assertEquals(new LatLng(37.7760, -122.4270), nearest.position);
        // At zoom 6 the markers are cleared, so a new location finds no pin and shows no toast.
        app.activity.googleMap.moveCamera(CameraUpdateFactory.zoomTo(6f));
        Launcher.settle();
        ShadowToast.reset();
        app.map.locate(Launcher.deviceLocation());
        assertNull("no markers, no toast", ShadowToast.getLatestToast());
    }

    @Test
    public void tappingAPinTellsTheDistanceAndKeepsTheMapsClick() throws Exception {
        final Launcher app = Launcher.launch();
        final StandInMarker pin = app.map.markers.stream()
                .filter(m -> new LatLng(37.7700, -122.4360).equals(m.position)).findFirst().get();
        ShadowToast.reset();
        // Tapping goes through the click listener; its false result lets the map open the info
        // window and center on the pin, as the last asserts check.
        app.map.click(pin);
        Launcher.settle();
        assertEquals("2 km to the ATM", ShadowToast.getTextOfLatestToast());
        assertTrue(pin.infoWindowShown);
        assertEquals(pin.position, app.map.camera.target);
    }

    @Test
    public void showDistanceRoundsHalfToEvenAndStaysInMetersUpTo1000() throws Exception {
        final MapsActivity activity = Launcher.launch().activity;
        // Traced: 1500 and 2500 meters round half to even to 2 km; 999.6 rounds to 1000 meters;
        // exactly 1000 stays in meters; 1000.5 is past 1000, so it shows as 1 km.
        final float[] distances = {1500f, 2500f, 999.6f, 1000f, 1000.5f};
        final String[] shown = {"2 km", "2 km", "1000 meters", "1000 meters", "1 km"};
        for (int i = 0; i < distances.length; i++) {
            activity.showDistance(distances[i]);
            assertEquals(shown[i] + " to the ATM", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // A distance of zero shows no toast at all.
        activity.showDistance(0f);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void parseCoordinateReadsTheLettersReversed() {
        // parseCoordinate is static and needs only an activity object, so one is built without
        // running its lifecycle.
        final MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).get();
        assertEquals(37.77, MapsActivity.parseCoordinate(activity, "kkbkg"), 0);
        assertEquals(-122.4, MapsActivity.parseCoordinate(activity, "hbffea"), 0);
        // A digit string is read reversed, so "5.21" gives 12.5, and null gives 0.0.
        assertEquals(12.5, MapsActivity.parseCoordinate(activity, "5.21"), 0);
        assertEquals(0.0, MapsActivity.parseCoordinate(activity, null), 0);
    }
}
