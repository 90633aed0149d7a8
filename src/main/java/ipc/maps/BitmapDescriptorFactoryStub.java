/*
 * Service side of the bitmap descriptor call, with subclasses supplying fromBitmap. For code 6 it
 * reads the bitmap, calls fromBitmap and writes the returned wrapper.
 */
package ipc.maps;

import android.graphics.Bitmap;
import android.os.Parcel;

/**
 *  A BitmapDescriptorFactory stub class.
 */
public abstract class BitmapDescriptorFactoryStub extends BinderStub implements BitmapDescriptorFactoryDelegate {
    
    public static final int VERSION = 0;
    
    protected BitmapDescriptorFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public boolean dispatchTransaction(final int code, final Parcel request, final Parcel reply) {
        // Returning false reports any other code as unhandled, with nothing written to the reply.
        if (code != 6) {
            return false;
        }
        final var wrapper = fromBitmap((Bitmap) ParcelHelpers.readParcelable(request, Bitmap.CREATOR));
        // The exception header comes first because the proxy calls readException before reading
        // the binder.
        reply.writeNoException();
        ParcelHelpers.writeInterface(reply, wrapper);
        return true;
    }
}
