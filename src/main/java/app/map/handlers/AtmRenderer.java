/*
 * Extends the clustering library's default renderer so every single-item marker carries one shared
 * title from resources and the item's info as its snippet. New markers get both through their
 * MarkerOptions before they are created. Markers that the base class updates in place have the
 * title put back, and an open info window is shown again so it redraws.
 */
package app.map.handlers;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import org.briterel.atm.R;

/**
 *  Renders cash machines with the item title and their info.
 */
public final class AtmRenderer extends DefaultClusterRenderer<AtmItem> {
    
    /** The title of every single item. */
    public final String title;
    
    public AtmRenderer(final Context context, final GoogleMap map, final ClusterManager<AtmItem> clusterManager) {
        super(context, map, clusterManager);
        // Read once from the string resources at construction, so every marker shares the same
        // title.
        title = context.getString(R.string.item);
    }
    
    @Override
    protected void onBeforeClusterItemRendered(final AtmItem item, final MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.title(title).snippet(item.getSnippet());
    }
    
    /** Keeps the item title when a clustered marker is updated; the base class would give it the snippet. */
    @Override
    protected void onClusterItemUpdated(final AtmItem item, final Marker marker) {
        super.onClusterItemUpdated(item, marker);
        marker.setTitle(title);
        // Calling showInfoWindow again on a window that is already open makes it redraw with the
        // restored title; a closed window stays closed.
        if (marker.isInfoWindowShown()) marker.showInfoWindow();
    }
    
    /**
     *  Brings the marker forward by showing its info window.
     */
    public void highlightMarker(final Marker marker) {
        marker.showInfoWindow();
    }
}
