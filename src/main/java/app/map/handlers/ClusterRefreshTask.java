/*
 * Applies BoundsTileLoader's result on the UI thread. It clears the clustered pins when the view
 * is too wide or the pin list was rebuilt, refills the cluster algorithm from activity.markers,
 * and finds the regional map box that contains the camera target. It then reclusters and shows the
 * regional-links button only while a region is selected. Each change to the algorithm's items is
 * made while holding its lock.
 */
package app.map.handlers;

import android.view.View;
import android.widget.Button;

import com.google.maps.android.clustering.algo.Algorithm;

import kotlin.jvm.internal.Ref.BooleanRef;

import org.briterel.atm.MapsActivity;
import org.briterel.atm.R;

/**
 *  A cluster refresh task.
 */
public final class ClusterRefreshTask implements Runnable {
    
    public final MapsActivity activity;
    /**
     * Set by BoundsTileLoader when activity.markers was rebuilt for a new tile range.
     */
    public final BooleanRef updateMarkers;
    /**
     * True when the visible span is small enough for pins to be shown.
     */
    public final BooleanRef markersVisible;
    
    public ClusterRefreshTask(final MapsActivity activity, final BooleanRef updateMarkers, final BooleanRef markersVisible) {
        this.activity = activity;
        this.updateMarkers = updateMarkers;
        this.markersVisible = markersVisible;
    }
    
    public void run() {
        // Starts as the current selection, so it changes only when pins are cleared or a region
        // box matches.
        var selectedRegion = activity.selectedMap;
        if
        (
            updateMarkers.element ||
            !markersVisible.element
        )
        {
            final var markerCollection = activity.clusterManager.getMarkerCollection().getMarkers();
            if (!markerCollection.isEmpty()) {
                // clear the clustered pins under the write lock
                final Algorithm<AtmItem> algorithm = activity.clusterManager.getAlgorithm();
                algorithm.lock();
                try {
                    algorithm.clearItems();
                } finally {
                    algorithm.unlock();
                }
                // Clearing pins deselects the region; unless the search below finds a box, the
                // button ends up hidden.
                selectedRegion = -1;
            }
        }
        // Load markers for the new bounds and available pins, draw new pins.
        if
        (
            updateMarkers.element ||
            markersVisible.element &&
            activity.clusterManager.getMarkerCollection().getMarkers().isEmpty()
        )
        {
            // add the loaded pins to the cluster manager
            for (final var m : activity.markers) {
                // Runs after a reload, or when pins are visible but none are drawn, such as after
                // zooming back into a range that is already loaded. && binds tighter than || in
                // the condition above.
                final var item = new AtmItem(m.lat, m.lng, m.info);
                final Algorithm<AtmItem> algorithm = activity.clusterManager.getAlgorithm();
                algorithm.lock();
                try {
                    algorithm.addItem(item);
                } finally {
                    algorithm.unlock();
                }
            }
            int pos = 0;
            // Get the current "center" latlng of the map.
            final var cpos = activity.googleMap
                .getCameraPosition();
            // Boxes are checked in order, and the first one that strictly contains the target
            // wins. Indices 0 to 3 are west longitude, south latitude, east longitude and north
            // latitude, so {10, 45, 20, 50} contains the target at latitude 47, longitude 15.
            // getMapsBounds needs at least as many rows as getMapsLinks.
            while (pos < activity.getMapsLinks().length) {
                if
                (
                    cpos.target.longitude > activity.getMapsBounds()[pos][0] &&
                    cpos.target.latitude > activity.getMapsBounds()[pos][1] &&
                    cpos.target.longitude < activity.getMapsBounds()[pos][2] &&
                    cpos.target.latitude < activity.getMapsBounds()[pos][3]
                )
                {
                    selectedRegion = pos;
                    break;
                }
                pos++;
            }
        }
        // Recluster markers
        activity.clusterManager.cluster();
        // show links to regional sites
        if (selectedRegion != activity.selectedMap) {
            activity.selectedMap = selectedRegion;
            final var button = (Button) activity.findViewById(R.id.buttonApps);
            // A negative selection hides the button with GONE, so it takes no layout space.
            if (activity.selectedMap >= 0)
                button.setVisibility(View.VISIBLE);
            else
                button.setVisibility(View.GONE);
        }
    }
}
