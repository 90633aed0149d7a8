package ipc.maps;

import android.os.IBinder;

/**
 *  A Marker stub class.
 */
public abstract class MarkerDelegateStub extends BinderStub implements MarkerDelegate
{
    /**
     *  Casts an IBinder to a MarkerDelegate.
     *
     *  @param binder  The Binder representation.
     *  @return  The Marker delegate.
     */
    public static MarkerDelegate asInterface(final IBinder binder)
    {
        if (binder == null)
        {
            return null;
        }
        
        final var iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return (iface instanceof MarkerDelegate) ?
            (MarkerDelegate)iface : new MarkerDelegateProxy(binder);
    }
    
    protected MarkerDelegateStub() { super(null); }
}
