/*
 * Holds one cash machine's latitude, longitude and info text as read from a tile; nothing changes
 * once it is built.
 */
package app.map.handlers;

/**
 *  A cash machine read from a pin tile.
 */
public final class AtmPoint {
    
    public final double lat;
    public final double lng;
    public final String info;
    
    public AtmPoint(final double lat, final double lng, final String info) {
        this.lat = lat;
        this.lng = lng;
        this.info = info;
    }
}
