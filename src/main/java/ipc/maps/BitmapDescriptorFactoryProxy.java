/*
 * Client side of the bitmap descriptor call. fromBitmap writes the bitmap after the interface
 * token and sends it with transaction code 6. It then wraps the binder from the reply as an
 * IObjectWrapper.
 */
package ipc.maps;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 *  A BitmapDescriptorFactory proxy class.
 */
public final class BitmapDescriptorFactoryProxy extends BinderProxy implements BitmapDescriptorFactoryDelegate {
    
    /**
     *  Sole constructor.
     */
    public BitmapDescriptorFactoryProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
    
    @Override
    public IObjectWrapper fromBitmap(final Bitmap image) {
        final Parcel request = newRequest();
        ParcelHelpers.writeParcelable(request, image);
        // Code 6 must match what BitmapDescriptorFactoryStub dispatches on.
        final var reply = transact(request, 6);
        return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    }
}
