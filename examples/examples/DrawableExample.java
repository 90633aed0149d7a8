// README example, run under Robolectric: ui.drawable's tint helpers and SizedDrawable, and
// geo.projection's WorldProjection, each result printed.
package examples;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;

import geo.projection.Point;
import geo.projection.WorldProjection;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.drawable.DrawableTintUtils;
import ui.drawable.SizedDrawable;

public final class DrawableExample {

    public static void main(final String[] args) {
        // Runs the nested Run class through JUnitCore so RobolectricTestRunner supplies the
        // Android classes off a device; the process exits with 0 only when that one test passes,
        // otherwise with 1.
        System.exit(new JUnitCore().run(Run.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        @Test
        public void run() {
            // The pressed entry comes first because a ColorStateList takes the first state set
            // that matches; the empty set matches any state, so an unpressed drawable gets blue
            // and a pressed one red.
            final ColorStateList tint = new ColorStateList(
                    new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {Color.RED, Color.BLUE});
            final Drawable drawable = DrawableTintUtils.tint(new ColorDrawable(Color.WHITE), tint, PorterDuff.Mode.SRC_IN);
            System.out.println("tint(white, red/blue, SRC_IN): " + drawable);
            // The drawable is put in the pressed state before createColorFilter reads it, so the
            // printed colour can be compared with the red entry of the list.
            drawable.setState(new int[] {android.R.attr.state_pressed});
            System.out.println("createColorFilter, pressed:    " + Integer.toHexString(
                    DrawableTintUtils.createColorFilter(drawable, tint, PorterDuff.Mode.SRC_IN).getColor()));
            final SizedDrawable sized = new SizedDrawable(new ColorDrawable(Color.GREEN), 48, 32);
            System.out.println("SizedDrawable(48, 32):         " + sized.getIntrinsicWidth() + " x " + sized.getIntrinsicHeight());
            final WorldProjection projection = new WorldProjection(256);
            // The three places are the origin, a point north and west of it and one south and
            // east; each goes to a Point and back through toLatLng, so the printed pair shows how
            // closely the round trip returns it.
            for (final LatLng place : new LatLng[] {new LatLng(0, 0), new LatLng(37.773972, -122.431297), new LatLng(-33.86, 151.21)}) {
                final Point point = projection.toPoint(place);
                System.out.println(place + " -> (" + point.x + ", " + point.y + ") -> " + projection.toLatLng(point));
            }
        }
    }
}
