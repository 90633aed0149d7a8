package ipc.maps;

import android.os.IInterface;

/**
 * A binder BitmapDescriptorFactory delegate.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
    
    o3.b_2 fromBitmap(android.graphics.Bitmap bitmap);
}
