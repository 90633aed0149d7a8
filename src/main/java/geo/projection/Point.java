package geo.projection;

/**
 *  A {@link com.google.maps.android.geometry.Point} subclass.
 */
@Deprecated
public final class Point extends com.google.maps.android.geometry.Point {
    
    /**
     *  Sole constructor.
     */
    public Point(final double x, final double y) {
        super(x, y);
    }
}
