/*
 * Declares the bitmap-to-descriptor call shared by the binder proxy and stub.
 */
package ipc.maps;

import android.os.IInterface;

/**
 * A binder BitmapDescriptorFactory delegate.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
    
    com.google.android.gms.dynamic.IObjectWrapper fromBitmap(android.graphics.Bitmap bitmap);
}
