package ipc.maps;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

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
    public IObjectWrapper fromBitmap(final Bitmap image) {
        final Parcel request = newRequest();
        d_2.c(request, image);
        final var reply = transact(request, 6);
        final var wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        return wrapper;
    }
}
