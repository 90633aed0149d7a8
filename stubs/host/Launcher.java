// The start: stands in for the device and Google Play services, which this machine lacks, and
// launches MapsActivity under Robolectric, the Android host. It does the host's part and no more:
// records the app as installed by no store, sets the device's last location (system property
// "location", "lat,lng"), answers the location permission request as a user who grants it, hands
// the stand-in map to onMapReady as Play services would, feeds the device's location to the map,
// runs the main looper, and writes a PNG of the activity's window to target/start.png. The
// location client and the geocoder come from the shadows in robolectric.properties.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.internal.maps.zzh;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.briterel.atm.MapsActivity;
import org.briterel.atm.R;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public final class Launcher {

    public static void main(final String[] args) {
        final Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's run of the app. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Start {
        @Test
        public void start() throws Exception {
            final Launcher app = launch();
            System.out.println("Location permission asked with request code " + app.permissionRequest);
            System.out.println("Navigation bar shown: " + (app.activity.navLayout.getVisibility() == View.VISIBLE));
            System.out.println("Camera: " + app.map.camera);
            System.out.println("Consent form shown: " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            System.out.println("Markers on the map: " + app.map.markers.size());
            app.map.markers.forEach(marker -> System.out.println("  " + (marker.title == null ? "cluster" : marker.title)
                    + " at " + marker.position + (marker.snippet == null ? "" : ": " + marker.snippet.replace('\n', ','))
                    + (marker.infoWindowShown ? " (nearest, info window shown)" : "")));
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            screenshot(app.activity, "target/start.png");
            System.out.println("Screenshot: target/start.png");
        }
    }

    public final ActivityController<MapsActivity> controller;
    public final MapsActivity activity;
    public int permissionRequest = -1;
    public StandInMap map;

    private Launcher(final ActivityController<MapsActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts MapsActivity as the device would, with Play services' part played by the stand-ins. */
    public static Launcher launch() throws Exception {
        CameraUpdateFactory.zza(StandInMap.cameraUpdates());
        BitmapDescriptorFactory.zza(zzh.zzb(new StandInBitmaps()));
        final Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // installed by no store, as from a developer's machine
        shadowOf(context.getPackageManager()).setInstallSourceInfo(context.getPackageName(), null, null);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, deviceLocation());
        final Launcher app = new Launcher(Robolectric.buildActivity(MapsActivity.class).setup());
        final ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        if (request != null) {
            app.permissionRequest = request.requestCode;
            // Always grants, where a device shows a permission dialog and the user may deny.
            app.grant(request);
        }
        app.map = new StandInMap(app.activity.findViewById(R.id.map));
        // Hands over the map directly, where on a device Play services calls onMapReady later,
        // once the map has loaded.
        app.activity.onMapReady(app.map.newGoogleMap());
        settle();
        // Reports the location once, where a device's my-location layer reports again whenever the
        // location changes.
        app.map.locate(deviceLocation());
        settle();
        return app;
    }

    /** The user grants the permissions that the app asked for. */
    public void grant(final ShadowActivity.PermissionsRequest request) {
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        final int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The device's location: the system property "location" ("lat,lng"), by default in San Francisco. */
    public static Location deviceLocation() {
        final String[] latLng = System.getProperty("location", "37.7793,-122.4193").split(",");
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(latLng[0]));
        location.setLongitude(Double.parseDouble(latLng[1]));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Runs the main looper until the app's background threads are done and nothing more is posted,
     * letting the main looper's clock run on through a camera animation.
     */
    public static void settle() {
        final long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            final boolean working = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("Thread-") && thread.isAlive());
            final ShadowLooper main = shadowOf(Looper.getMainLooper());
            quiet = working || !main.isIdle() ? 0 : quiet + 1;
            // once the app's own work is done, the time of a running camera animation passes
            final long next = quiet == 5 ? main.getNextScheduledTaskTime().toMillis() : 0;
            final long wait = next - SystemClock.uptimeMillis();
            if (next > 0 && wait <= StandInMap.ANIMATION_MS) {
                main.idleFor(wait, TimeUnit.MILLISECONDS);
                quiet = 0;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Writes a PNG of the activity's window. */
    public static void screenshot(final MapsActivity activity, final String path) throws Exception {
        final View window = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
