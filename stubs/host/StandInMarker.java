// Stand-in for a marker of Google Play services' map renderer (see StandInMap), served through the
// project's own binder protocol (ipc.maps.MarkerDelegateStub) to the real Marker.
package host;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ipc.maps.MarkerDelegate;
import ipc.maps.MarkerDelegateStub;

public final class StandInMarker extends MarkerDelegateStub {

    private final StandInMap map;
    public LatLng position;
    public String title;
    public String snippet;
    public float alpha;
    public final float zIndex;
    /** The icon given with the options, then the wrapper of the last one set. */
    public Object icon;
    public boolean infoWindowShown;

    StandInMarker(final StandInMap map, final MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        alpha = options.getAlpha();
        zIndex = options.getZIndex();
        icon = options.getIcon();
    }

    @Override public boolean equalsMarker(final MarkerDelegate other) { return other == this; }
    @Override public LatLng getPosition() { return position; }
    /**
     * Drops the fraction, so a z-index of 0.5 reads back as 0, where the real marker keeps it as a
     * float.
     */
    @Override public int getZIndex() { return (int) zIndex; }
    @Override public String getSnippet() { return snippet; }
    @Override public String getTitle() { return title; }
    @Override public boolean isInfoWindowShown() { return infoWindowShown; }
    @Override public void remove() { map.markers.remove(this); }
    @Override public void setAlpha(final float alpha) { this.alpha = alpha; }
    @Override public void setIcon(final IObjectWrapper icon) { this.icon = icon; }
    @Override public void setPosition(final LatLng position) { this.position = position; }
    @Override public void setSnippet(final String snippet) { this.snippet = snippet; }
    @Override public void setTitle(final String title) { this.title = title; }

    /** One info window at a time, as on the map. */
    @Override
    public void showInfoWindow() {
        for (final StandInMarker marker : map.markers) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = true;
    }
}
