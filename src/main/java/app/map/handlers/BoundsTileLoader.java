/*
 * Works out which one-degree tiles cover the activity's visible map bounds. When the view spans at
 * most about one degree each way and that tile range changed, it rebuilds activity.markers from
 * bundled text assets. It stores the loaded range on the activity so an unchanged range is not
 * read again. It then posts a ClusterRefreshTask to the UI thread with two flags: whether pins
 * should be shown and whether the pin list was rebuilt.
 */
package app.map.handlers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.briterel.atm.MapsActivity;

/**
 *  A task for loading location data from bounding tiles.
 */
public final class BoundsTileLoader extends Lambda<Unit> implements Function0<Unit> {
    
    /** MapsActivity reference. */
    public final MapsActivity activity;
    
    public BoundsTileLoader(final MapsActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Unit invoke() {
        
        // flags handed over to the UI thread
        final var markersVisible = new BooleanRef();
        final var updateMarkers = new BooleanRef();
        
        // tile range of the visible bounds
        final int south = (int) Math.rint(activity.bounds.southwest.latitude);
        final int north = (int) Math.rint(activity.bounds.northeast.latitude);
        final int west = (int) Math.rint(activity.bounds.southwest.longitude);
        final int east = (int) Math.rint(activity.bounds.northeast.longitude);
        // Math.rint rounds each corner to the nearest whole degree, with halves going to even.
        // Pins are shown only when the rounded range spans at most two tiles each way; for
        // example, south 47.6 and north 48.3 both round to 48, so the difference is 0.
        markersVisible.element = ((north - south) <= 1 && (east - west) <= 1);
        if (markersVisible.element) {
            if
            (
                south != activity.loadedSouth ||
                north != activity.loadedNorth ||
                west != activity.loadedWest ||
                east != activity.loadedEast
            )
            {
                // Set only when the range differs from the one last loaded; otherwise
                // activity.markers is kept and the refresh task reuses it.
                updateMarkers.element = true;
                
                // read the asset file of every tile in the range and collect its pins
                activity.markers = new ArrayList<AtmPoint>();
                
                // The new range is stored before reading, so it counts as loaded even if some of
                // its tiles are missing.
                activity.loadedSouth = south;
                activity.loadedNorth = north;
                activity.loadedWest = west;
                activity.loadedEast = east;
                
                for (int j = south; j <= north; j++) {
                    for (int k = activity.loadedWest; k <= activity.loadedEast; k++) {
                        try {
                            // The asset name is the absolute row and column joined by a dash, e.g.
                            // j = -34 and k = 151 give 34-151.txt.
                            final var s = String.valueOf(j).replace("-", "") + "-"
                                    + String.valueOf(k).replace("-", "") + ".txt";
                            byte[] bytes = null;
                            try {
                                final InputStream stream = activity.getAssets().open(s);
                                // The buffer is sized by available() and filled by a single read
                                // call.
                                bytes = new byte[stream.available()];
                                try {
                                    stream.read(bytes);
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // If the asset could not be opened, bytes is still null and this
                            // constructor throws; the outer catch then skips the tile.
                            final String r = new String(bytes, Charsets.UTF_8);
                            final String[] parm = StringsKt.split(r, new char[]{'\n'}, false, 0).toArray(new String[0]);
                            for (final var p : parm) {
                                // Skips empty lines and one-character leftovers such as a lone
                                // carriage return.
                                if (p.length() > 1) {
                                    final var prm = StringsKt.split(StringsKt.trim(p).toString(), new char[]{';'}, false, 0)
                                            .toArray(new String[0]);
                                    final var lat = MapsActivity.parseCoordinate(activity, prm[0]);
                                    // Each line is latitude;longitude followed by info fields. A
                                    // line with fewer than two fields throws here, and the outer
                                    // catch drops the rest of that tile but keeps the pins already
                                    // added.
                                    final var lng = MapsActivity.parseCoordinate(activity, prm[1]);
                                    String pinf = "";
                                    // The remaining non-empty fields are joined by newlines, so
                                    // 48.1;11.5;Bank;;Main St gives the info Bank and Main St on
                                    // two lines.
                                    for (int n = 2; n < prm.length; n++) {
                                        if (prm[n].length() > 0) {
                                            if (pinf.length() > 0)
                                                pinf += "\n";
                                            pinf += prm[n];
                                        }
                                    }
                                    // collect the pin
                                    activity.markers.add(new AtmPoint(lat, lng, pinf));
                                }
                            }
                        }
                        catch (final Exception p) {} // tile doesn't exist or can't be read
                        
                        if (k == activity.loadedEast) break;
                    }
                    
                    if (j == north) break;
                }
            }
        }
        // Posted even when nothing was loaded, so a wide view still lets the task clear the drawn
        // pins.
        activity.runOnUiThread(new ClusterRefreshTask(activity, updateMarkers, markersVisible));
        return Unit.INSTANCE;
    }
}
