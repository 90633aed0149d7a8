/*
 * Handles a tap on a clustered cash machine by finding its marker through the activity's renderer
 * and asking the location client for the last location; when it arrives,
 * MapsActivity.MarkerCallback, wrapped in MarkerConsumerAdapter, receives the marker and the
 * activity. The tap itself is not consumed.
 */
package listeners;

import app.map.handlers.AtmItem;
import app.map.handlers.MarkerConsumerAdapter;

import com.google.maps.android.clustering.ClusterManager;

import org.briterel.atm.MapsActivity;

/**
 *  Shows the distance from the last location to a tapped cash machine.
 */
public final class AtmItemClickListener implements ClusterManager.OnClusterItemClickListener<AtmItem> {
    
    public final MapsActivity activity;
    
    public AtmItemClickListener(final MapsActivity activity) {
        this.activity = activity;
    }
    
    /**
     *  @return  {@code false}, so the map's own click behaviour stays.
     */
    @Override
    public boolean onClusterItemClick(final AtmItem item) {
        final var marker = activity.clusterRenderer.getMarker(item);
        activity.getLocationClient().getLastLocation()
            .addOnSuccessListener(new MarkerConsumerAdapter(new MapsActivity.MarkerCallback(marker, activity)));
        // Returning false keeps the map's default handling, which LocationTest sees as the camera
        // moving onto the pin and its info window opening.
        return false;
    }
}
