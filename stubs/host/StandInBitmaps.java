// Stand-in for Google Play services' bitmap descriptor factory (see StandInMap), served through the
// project's own binder protocol (ipc.maps.BitmapDescriptorFactoryStub): a descriptor wraps its bitmap.
package host;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import ipc.maps.BitmapDescriptorFactoryStub;

public final class StandInBitmaps extends BitmapDescriptorFactoryStub {
    @Override
    public IObjectWrapper fromBitmap(final Bitmap bitmap) {
        return ObjectWrapper.wrap(bitmap);
    }
}
