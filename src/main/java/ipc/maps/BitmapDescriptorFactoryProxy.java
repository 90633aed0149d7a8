package ipc.maps;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import p2.i0_2;

import ipc.maps.d_2;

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
    public o3.b_2 fromBitmap(final Bitmap image) {
        final Parcel request = newRequest();
        d_2.c(request, image);
        final var reply = transact(request, 6);
        final var wrapper = i0_2.b(reply);
        return wrapper;
    }
}
