package app.map.handlers;

import android.view.View;
import android.widget.Button;

import java.util.Collections;
import java.util.concurrent.locks.ReadWriteLock;

import l6.l_2;

import org.briterel.atm.MapsActivity;
import org.briterel.atm.R;

/**
 *  A cluster refresh task.
 */
public final class ClusterRefreshTask implements Runnable {
    
    public final MapsActivity activity;
    public final l_2 updateMarkers;
    public final l_2 markersVisible;
    
    public ClusterRefreshTask(final MapsActivity activity, final l_2 updateMarkers, final l_2 markersVisible) {
        this.activity = activity;
        this.updateMarkers = updateMarkers;
        this.markersVisible = markersVisible;
    }
    
    public void run() {
        var selectedRegion = activity.selectedRegion;
        if
        (
            updateMarkers.g ||
            !markersVisible.g
        )
        {
            final var markerCollection = Collections.unmodifiableCollection(activity.mClusterManager.h.a);
            if (!markerCollection.isEmpty()) {
                // clear the clustered pins under the write lock
                final t5.e_2 algorithm = activity.mClusterManager.j;
                ((ReadWriteLock) algorithm.a).writeLock().lock();
                try {
                    algorithm.d();
                } finally {
                    algorithm.e();
                }
                selectedRegion = -1;
            }
        }
        // Load markers for the new bounds and available pins, draw new pins.
        if
        (
            updateMarkers.g ||
            markersVisible.g &&
            Collections.unmodifiableCollection(activity.mClusterManager.h.a).isEmpty()
        )
        {
            // add the loaded pins to the cluster manager
            for (final var m : activity.markers) {
                final var item = new PinClusterItem(m.lat, m.lng, m.info);
                final t5.e_2 algorithm = activity.mClusterManager.j;
                ((ReadWriteLock) algorithm.a).writeLock().lock();
                try {
                    algorithm.b(item);
                } finally {
                    algorithm.e();
                }
            }
            int pos = 0;
            // Get the current "center" latlng of the map.
            final var cpos = activity.mMap
                .a();
            while (pos < activity.regionLinks.length) {
                if
                (
                    cpos.target.longitude > activity.regionBounds[pos][0] &&
                    cpos.target.latitude > activity.regionBounds[pos][1] &&
                    cpos.target.longitude < activity.regionBounds[pos][2] &&
                    cpos.target.latitude < activity.regionBounds[pos][3]
                )
                {
                    selectedRegion = pos;
                    break;
                }
                pos++;
            }
        }
        // Recluster markers
        activity.mClusterManager.b();
        // show links to regional sites
        if (selectedRegion != activity.selectedRegion) {
            activity.selectedRegion = selectedRegion;
            final var button = (Button) activity.findViewById(R.id.buttonApps);
            if (activity.selectedRegion >= 0)
                button.setVisibility(View.VISIBLE);
            else
                button.setVisibility(View.GONE);
        }
    }
}
