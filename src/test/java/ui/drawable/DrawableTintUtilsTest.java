/*
 * Checks under Robolectric that DrawableTintUtils mutates and tints a drawable only when a tint
 * list is given, and builds a colour filter from the drawable's current state. It also checks that
 * WorldProjection maps latitude and longitude to points and back.
 */
package ui.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;

import geo.projection.Point;
import geo.projection.WorldProjection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableTintUtilsTest {

    /** A drawable that keeps what it is told. */
    static final class Kept extends ColorDrawable {
        /**
         * mode stays null when setTintMode is never called or is called with null. mutated records
         * whether mutate() ran.
         */
        PorterDuff.Mode mode;
        boolean mutated;

        @Override public void setTintMode(final PorterDuff.Mode mode) { this.mode = mode; }
        /**
         * Returning this keeps identity, so the assertSame checks hold whether tint returns the
         * drawable itself or mutate()'s result.
         */
        @Override public Drawable mutate() { mutated = true; return this; }
    }

    /**
     * Specs are tried in order. A pressed drawable matches the first spec and gets RED. The empty
     * spec matches any state, so every other drawable gets BLUE.
     */
    private static final ColorStateList TINT = new ColorStateList(
            new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {Color.RED, Color.BLUE});

    @Test
    public void tintWrapsAndMutatesOnlyWithATintListAndSetsTheModeWhenGiven() {
        assertNull(DrawableTintUtils.tint(null, TINT, PorterDuff.Mode.SRC_IN));
        final Kept withMode = new Kept();
        assertSame(withMode, DrawableTintUtils.tint(withMode, TINT, PorterDuff.Mode.SRC_IN));
        assertTrue(withMode.mutated);
        assertEquals(PorterDuff.Mode.SRC_IN, withMode.mode);
        final Kept withoutMode = new Kept();
        DrawableTintUtils.tint(withoutMode, TINT, null);
        assertTrue(withoutMode.mutated);
        assertNull(withoutMode.mode);
        // Without a tint list the drawable comes back untouched, not even mutated, though a mode
        // was passed.
        final Kept withoutTint = new Kept();
        assertSame(withoutTint, DrawableTintUtils.tint(withoutTint, null, PorterDuff.Mode.SRC_IN));
        assertFalse(withoutTint.mutated);
        assertNull(withoutTint.mode);
    }

    @Test
    public void colorFilterTakesTheTintOfTheDrawablesStateAndNeedsListAndMode() {
        final Drawable drawable = new ColorDrawable();
        drawable.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN),
                DrawableTintUtils.createColorFilter(drawable, TINT, PorterDuff.Mode.SRC_IN));
        // With no state the pressed spec fails and the catch-all gives BLUE. MULTIPLY shows that
        // the mode comes from the argument.
        drawable.setState(new int[0]);
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY),
                DrawableTintUtils.createColorFilter(drawable, TINT, PorterDuff.Mode.MULTIPLY));
        assertNull(DrawableTintUtils.createColorFilter(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(DrawableTintUtils.createColorFilter(drawable, TINT, null));
    }

    @Test
    public void worldProjectionRoundTrips() {
        // With size 256, latitude 0 and longitude 0 land at (128, 128), the middle. The round trip
        // must agree within 1e-9 degrees.
        final WorldProjection projection = new WorldProjection(256);
        final Point centre = projection.toPoint(new LatLng(0, 0));
        assertEquals(128, centre.x, 1e-9);
        assertEquals(128, centre.y, 1e-9);
        final LatLng place = new LatLng(37.773972, -122.431297);
        final LatLng back = projection.toLatLng(projection.toPoint(place));
        assertEquals(place.latitude, back.latitude, 1e-9);
        assertEquals(place.longitude, back.longitude, 1e-9);
        // Latitude 60 gives y below 128, so y grows southward.
        assertTrue("north is up", projection.toPoint(new LatLng(60, 0)).y < 128);
    }
}
