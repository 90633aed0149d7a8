// Stand-in for Google Play services' fused location provider, which this machine lacks: a
// Robolectric shadow of LocationServices (set in robolectric.properties) that hands out a client
// with only getLastLocation, answered through a real Task from Android's LocationManager last
// known location.
package host;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public final class StandInLocationClient {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(final Activity activity) {
        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return StandInMap.proxy(FusedLocationProviderClient.class, (proxy, method, args) -> {
            // Every other call throws, where the real client also requests location updates and
            // more.
            if (!"getLastLocation".equals(method.getName())) {
                throw new UnsupportedOperationException(method.getName());
            }
            Location best = null;
            for (final String provider : manager.getProviders(true)) {
                final Location location = manager.getLastKnownLocation(provider);
                // Picks the newest last-known fix among enabled providers, rather than the fused
                // provider's own cached location.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        });
    }
}
