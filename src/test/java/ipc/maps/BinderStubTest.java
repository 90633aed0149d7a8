/*
 * Checks that the marker and bitmap descriptor proxies reach their stubs through the binder. Kept
 * is a MarkerDelegateStub that records each call, so a test calls the proxy and reads the result
 * back from fields. Another case puts a proxy and a Maps Marker on the same StandInMarker to show
 * they share transaction codes, and one checks that an unhandled code is refused.
 */
package ipc.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import host.StandInMap;
import host.StandInMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BinderStubTest {

    /** A marker that keeps what it is told. */
    static final class Kept extends MarkerDelegateStub {
        /**
         * These fields change only through the setters below; getZIndex always returns 7 and
         * equalsMarker holds only for this very object.
         */
        LatLng position;
        String title;
        String snippet;
        float alpha;
        IObjectWrapper icon;
        boolean shown;
        boolean removed;

        @Override public boolean equalsMarker(final MarkerDelegate other) { return other == this; }
        @Override public LatLng getPosition() { return position; }
        @Override public int getZIndex() { return 7; }
        @Override public String getSnippet() { return snippet; }
        @Override public String getTitle() { return title; }
        @Override public boolean isInfoWindowShown() { return shown; }
        @Override public void remove() { removed = true; }
        @Override public void setAlpha(final float alpha) { this.alpha = alpha; }
        @Override public void setIcon(final IObjectWrapper icon) { this.icon = icon; }
        @Override public void setPosition(final LatLng position) { this.position = position; }
        @Override public void setSnippet(final String snippet) { this.snippet = snippet; }
        @Override public void setTitle(final String title) { this.title = title; }
        @Override public void showInfoWindow() { shown = true; }
    }

    @Test
    public void aMarkerProxyReachesTheStubThroughItsBinder() {
        final Kept stub = new Kept();
        // Each call below goes through the proxy to the stub's binder rather than to the stub's
        // methods directly.
        final MarkerDelegate proxy = new MarkerDelegateProxy(stub);
        proxy.setPosition(new LatLng(22.28, 114.16));
        proxy.setTitle("ATM");
        proxy.setSnippet("Central");
        proxy.setAlpha(0.5f);
        proxy.setIcon(ObjectWrapper.wrap("icon"));
        proxy.showInfoWindow();
        assertEquals(new LatLng(22.28, 114.16), proxy.getPosition());
        assertEquals("ATM", proxy.getTitle());
        assertEquals("Central", proxy.getSnippet());
        // Alpha and icon are read from the stub's own fields; the icon that crossed over still
        // unwraps to "icon".
        assertEquals(0.5f, stub.alpha, 0f);
        assertEquals("icon", ObjectWrapper.unwrap(stub.icon));
        assertTrue(proxy.isInfoWindowShown());
        assertEquals(7, proxy.getZIndex());
        // Kept compares identity, so through the proxy the stub itself matches and a fresh Kept
        // does not.
        assertTrue(proxy.equalsMarker(stub));
        assertFalse(proxy.equalsMarker(new Kept()));
        proxy.remove();
        assertTrue(stub.removed);
        // asInterface on a local stub returns the stub itself instead of wrapping it in a proxy.
        assertSame(stub, MarkerDelegateStub.asInterface(stub));
    }

    @Test
    public void aMarkerProxyUsesThePlayServicesMarkersCodes() {
        final StandInMap map = new StandInMap(new View(RuntimeEnvironment.getApplication()));
        final Marker marker = map.newGoogleMap().addMarker(new MarkerOptions().position(new LatLng(22.28, 114.16)).zIndex(3f));
        final StandInMarker stub = map.markers.get(0);
        final MarkerDelegate proxy = new MarkerDelegateProxy(stub);
        // An alpha set through the Maps Marker and one set through the proxy both land on the same
        // stub, so both sides agree on that code.
        marker.setAlpha(0.25f);
        assertEquals(0.25f, stub.alpha, 0f);
        proxy.setAlpha(0.5f);
        assertEquals(0.5f, stub.alpha, 0f);
        assertEquals(3f, marker.getZIndex(), 0f);
        // A z-index of 3f set in MarkerOptions reads back as 3f from the Marker and as the int 3
        // from the proxy.
        assertEquals(3, proxy.getZIndex());
    }

    @Test
    public void unknownCodesAreRefused() throws Exception {
        final IBinder stub = new Kept();
        final Parcel request = Parcel.obtain();
        request.writeInterfaceToken("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        // A request that carries the interface token but uses code 2, which the stub does not
        // handle, makes transact return false rather than throw.
        assertFalse(stub.transact(2, request, Parcel.obtain(), 0));
    }

    @Test
    public void aBitmapDescriptorFactoryProxyReachesItsStub() {
        final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        final BitmapDescriptorFactoryStub stub = new BitmapDescriptorFactoryStub() {
            @Override
            public IObjectWrapper fromBitmap(final Bitmap image) {
                // The stub answers with the bitmap's width, so getting 4 back shows the 4×4 bitmap
                // reached the stub and the wrapper came back.
                return ObjectWrapper.wrap(image.getWidth());
            }
        };
        assertEquals(4, (int) ObjectWrapper.unwrap(new BitmapDescriptorFactoryProxy(stub).fromBitmap(bitmap)));
    }
}
