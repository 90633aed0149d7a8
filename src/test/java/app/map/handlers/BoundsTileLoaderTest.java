/*
 * Tests BoundsTileLoader on a launched MapsActivity: each case sets the activity's bounds, runs
 * the loader and settles, then checks the rounded tile range, the decoded pins and that a repeated
 * range is not read again. A range spanning several tiles must instead empty the clustered items.
 */
package app.map.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import host.Launcher;

import org.briterel.atm.MapsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundsTileLoaderTest {

    /**
     * The south-west and north-east corners make the LatLngBounds; Launcher.settle runs before
     * returning, so callers assert only after it.
     */
    private static void load(final MapsActivity activity, final double south, final double west, final double north, final double east) {
        activity.bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        new BoundsTileLoader(activity).invoke();
        Launcher.settle();
    }

    @Test
    public void readsEveryTileOfTheRoundedRangeOnceAndDecodesItsPins() throws Exception {
        final MapsActivity activity = Launcher.launch().activity;
        // The bounds round to whole degrees: south 37.6 and north 37.9 both give 38, west −122.6
        // gives −123 and east −122.3 gives −122, two tiles in one row.
        load(activity, 37.6, -122.6, 37.9, -122.3);
        assertEquals(38, activity.loadedSouth);
        assertEquals(-123, activity.loadedWest);
        assertEquals(-122, activity.loadedEast);
        assertEquals("38-123.txt is missing, 38-122.txt holds nine", 9, activity.markers.size());
        final AtmPoint first = activity.markers.get(0);
        assertEquals(37.77, first.lat, 1e-9);
        assertEquals(-122.436, first.lng, 1e-9);
        assertEquals("Haight St 1500\nOpen 24 hours", first.info);
        final var loaded = activity.markers;
        // Slightly narrower bounds still round to 38, −123 and −122, so the markers list must be
        // the very same object as before.
        load(activity, 37.61, -122.59, 37.89, -122.31);
        assertSame("the same tiles are not read again", loaded, activity.markers);
    }

    @Test
    public void aRangeWiderThanOneTileClearsTheClusteredPins() throws Exception {
        final MapsActivity activity = Launcher.launch().activity;
        assertTrue(activity.clusterManager.getAlgorithm().getItems().size() > 0);
        // Three degrees each way, 36 to 39 and −124 to −121, spans more than one tile; that also
        // resets selectedMap to −1.
        load(activity, 36.0, -124.0, 39.0, -121.0);
        assertTrue(activity.clusterManager.getAlgorithm().getItems().isEmpty());
        assertEquals(-1, activity.selectedMap);
    }
}
