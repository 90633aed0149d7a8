// Stand-in for Google Play services' map renderer, which this machine lacks: the delegate behind the
// real GoogleMap, with only what the app and android-maps-utils call. It draws nothing; it keeps the
// camera, map type, traffic, my-location and the markers, ends a camera move at once and a camera
// animation after ANIMATION_MS on the main looper's clock, each with camera-idle, and computes the
// visible region from the camera and the map view's size.
package host;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzbb;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import geo.projection.Point;
import geo.projection.WorldProjection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class StandInMap implements InvocationHandler {

    /** How long a camera animation takes, in milliseconds. */
    public static final long ANIMATION_MS = 300;

    /** The view whose size the visible region takes. */
    public final View view;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 15f, 0f, 0f);
    public int mapType = GoogleMap.MAP_TYPE_NORMAL;
    public boolean traffic;
    public boolean myLocation;
    public final Map<String, Boolean> uiSettings = new HashMap<>();
    public final List<StandInMarker> markers = new ArrayList<>();
    private zzp cameraIdleListener;
    private zzav markerClickListener;
    private zzbb myLocationChangeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable animation;

    public StandInMap(final View view) {
        this.view = view;
    }

    /** The real GoogleMap over this stand-in. */
    public GoogleMap newGoogleMap() {
        return new GoogleMap(proxy(IGoogleMapDelegate.class, this));
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(final Class<T> type, final InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(final Object self, final Method method, final Object[] args) throws Throwable {
        switch (method.getName()) {
            case "getUiSettings":
                return proxy(IUiSettingsDelegate.class, (p, m, a) -> {
                    if (m.getName().startsWith("set")) {
                        uiSettings.put(m.getName().substring(3), (Boolean) a[0]);
                        return null;
                    }
                    return m.getName().startsWith("is") ? uiSettings.getOrDefault(m.getName().substring(2), false) : null;
                });
            case "getCameraPosition": return camera;
            // Every kind of move ignores any duration and callback, so a callback's onFinish or
            // onCancel is never called, unlike the real map; an animation always takes
            // ANIMATION_MS and jumps to its end with no positions in between.
            case "moveCamera": case "animateCamera": case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                // a new move ends the animation that is still running, where it is
                handler.removeCallbacks(animation);
                final CameraPosition target = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0])).apply(camera);
                if (method.getName().equals("moveCamera")) {
                    stop(target);
                } else {
                    animation = () -> stop(target);
                    handler.postDelayed(animation, ANIMATION_MS);
                }
                return null;
            case "getMapType": return mapType;
            case "setMapType": mapType = (Integer) args[0]; return null;
            case "isTrafficEnabled": return traffic;
            case "setTrafficEnabled": traffic = (Boolean) args[0]; return null;
            case "isMyLocationEnabled": return myLocation;
            case "setMyLocationEnabled": myLocation = (Boolean) args[0]; return null;
            case "setOnCameraIdleListener": cameraIdleListener = (zzp) args[0]; return null;
            case "setOnMarkerClickListener": markerClickListener = (zzav) args[0]; return null;
            case "setOnMyLocationChangeListener": myLocationChangeListener = (zzbb) args[0]; return null;
            // Only getVisibleRegion is answered; every other projection call, such as
            // toScreenLocation, gives null, unlike the real projection.
            case "getProjection": return proxy(IProjectionDelegate.class, (p, m, a) -> "getVisibleRegion".equals(m.getName()) ? visibleRegion() : null);
            case "addMarker":
                final StandInMarker marker = new StandInMarker(this, (MarkerOptions) args[0]);
                markers.add(marker);
                return zzag.zzb(marker);
            case "clear": markers.clear(); return null;
            case "hashCode": return System.identityHashCode(self);
            case "equals": return self == args[0];
            case "toString": return "StandInMap " + camera;
            default:
                // listeners and settings that the stand-in does not act on
                final Class<?> result = method.getReturnType();
                // Unhandled calls do nothing and give false, zero or null, where the real map
                // would act or answer.
                return result == boolean.class ? (Object) false : result == float.class ? (Object) 0f : result == int.class ? (Object) 0 : null;
        }
    }

    /** The region that the map view shows: the camera's target at its centre, bearing and tilt left aside. */
    public VisibleRegion visibleRegion() {
        final float density = view.getResources().getDisplayMetrics().density;
        final WorldProjection projection = new WorldProjection(256 * Math.pow(2, camera.zoom));
        final Point centre = projection.toPoint(camera.target);
        final double halfWidth = view.getWidth() / density / 2, halfHeight = view.getHeight() / density / 2;
        final double top = Math.max(0, centre.y - halfHeight), bottom = Math.min(projection.worldSize, centre.y + halfHeight);
        final LatLng farLeft = projection.toLatLng(new Point(centre.x - halfWidth, top));
        final LatLng farRight = projection.toLatLng(new Point(centre.x + halfWidth, top));
        final LatLng nearLeft = projection.toLatLng(new Point(centre.x - halfWidth, bottom));
        final LatLng nearRight = projection.toLatLng(new Point(centre.x + halfWidth, bottom));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** A user's tap on a marker: the app's listener first, then, unless it consumed the tap, the map's own behaviour. */
    public void click(final StandInMarker marker) throws Exception {
        if (markerClickListener == null || !markerClickListener.zzb(zzag.zzb(marker))) {
            marker.showInfoWindow();
            stop(new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing));
        }
    }

    /** The camera comes to rest at the target. */
    private void stop(final CameraPosition target) {
        camera = target;
        try {
            if (cameraIdleListener != null) cameraIdleListener.zzb();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device reports a location: the my-location layer passes it on while it is enabled. */
    public void locate(final Location location) throws Exception {
        if (myLocation && myLocationChangeListener != null) {
            myLocationChangeListener.zzb(ObjectWrapper.wrap(location));
        }
    }

    /** The CameraUpdateFactory stand-in: each update is a function of the current camera. */
    public static ICameraUpdateFactoryDelegate cameraUpdates() {
        return proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> {
            final UnaryOperator<CameraPosition> update;
            // Only these four updates are known; others, such as zoomIn or newLatLngBounds, throw,
            // unlike the real factory.
            switch (m.getName()) {
                case "newCameraPosition": update = c -> (CameraPosition) a[0]; break;
                case "newLatLng": update = c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing); break;
                case "newLatLngZoom": update = c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing); break;
                case "zoomTo": update = c -> new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing); break;
                default: throw new UnsupportedOperationException(m.getName());
            }
            return ObjectWrapper.wrap(update);
        });
    }
}
