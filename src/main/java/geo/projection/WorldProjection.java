/*
 * Converts between LatLng and Mercator world coordinates on a square of side worldSize. x grows
 * eastward and y grows southward, so latitude 0, longitude 0 maps to the centre (worldSize/2,
 * worldSize/2).
 */
package geo.projection;

import com.google.android.gms.maps.model.LatLng;

/**
 *  A Mercator Projection class.
 */
public final class WorldProjection {
	
	public final double worldSize;
	
	public WorldProjection(final double worldSize) {
		this.worldSize = worldSize;
	}
	
	public final LatLng toLatLng(final com.google.maps.android.geometry.Point point) {
		return new LatLng
		(
			90d - (Math.toDegrees(Math.atan(Math.exp(-(0.5d - (point.y / worldSize)) * (2d * Math.PI))) * 2d)),
			(point.x / worldSize - 0.5d) * 360d
		);
	}
	
	public final Point toPoint(final LatLng latLng) {
		final double x = latLng.longitude / 360 + .5d;
		final double siny = Math.sin(Math.toRadians(latLng.latitude));
		// A positive latitude gives a positive log, which the negative divisor turns into y below
		// 0.5.
		final double y = 0.5d + Math.log((1 + siny) / (1 - siny)) * 0.5d / (-2 * Math.PI);
		
		return new Point(x * worldSize, y * worldSize);
	}
}
