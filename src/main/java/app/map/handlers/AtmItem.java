/*
 * Wraps a cash machine's coordinates and info text as a ClusterItem so the cluster manager can
 * group and place it; the info serves as the marker snippet, while title and z-index stay null and
 * are left to the renderer and the clustering library.
 */
package app.map.handlers;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 *  A cash machine on the map, clustered by the cluster manager.
 */
public final class AtmItem implements ClusterItem {
    
    public final LatLng position;
    public final String info;
    
    public AtmItem(final double lat, final double lng, final String info) {
        position = new LatLng(lat, lng);
        this.info = info;
    }
    
    @Override
    public LatLng getPosition() {
        return position;
    }
    
    /** The title is set by {@link AtmRenderer}. */
    @Override
    public String getTitle() {
        return null;
    }
    
    @Override
    public String getSnippet() {
        return info;
    }
    
    @Override
    public Float getZIndex() {
        return null;
    }
}
