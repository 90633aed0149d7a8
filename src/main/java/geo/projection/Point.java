package geo.projection;

/**
 *  A {@link w5.b_2} subclass.
 */
@Deprecated
public final class Point extends w5.b_2 {
    
    /**
     *  Sole constructor.
     */
    public Point(final double x, final double y) {
        super(x, y);
    }
}
