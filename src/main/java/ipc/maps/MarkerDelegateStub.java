/*
 * Service side of the marker binder interface, with subclasses supplying the marker behaviour.
 * asInterface turns a binder into a MarkerDelegate. dispatchTransaction maps each transaction code
 * to a local method and writes results in the order MarkerDelegateProxy reads them.
 */
package ipc.maps;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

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
            // A null binder yields null rather than a proxy.
            return null;
        }
        
        // In the same process the local stub is found and returned, so calls skip parcelling;
        // otherwise a proxy wraps the remote binder.
        final var iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return (iface instanceof MarkerDelegate) ?
            (MarkerDelegate)iface : new MarkerDelegateProxy(binder);
    }
    
    protected MarkerDelegateStub() { super("com.google.android.gms.maps.model.internal.IMarkerDelegate"); }

    @Override
    public boolean dispatchTransaction(final int code, final Parcel request, final Parcel reply)
    {
        // The first pass runs setters, which read their arguments from the request. Getter codes
        // pass through, and unknown codes return false before anything is written to the reply.
        switch (code)
        {
            case 1: remove(); break;
            case 3: setPosition((LatLng) ParcelHelpers.readParcelable(request, LatLng.CREATOR)); break;
            case 5: setTitle(request.readString()); break;
            case 7: setSnippet(request.readString()); break;
            case 11: showInfoWindow(); break;
            case 18: setIcon(IObjectWrapper.Stub.asInterface(request.readStrongBinder())); break;
            case 25: setAlpha(request.readFloat()); break;
            case 4: case 6: case 8: case 13: case 16: case 17: case 28: break;
            default: return false;
        }
        // Written before any result because the proxy calls readException before reading values.
        reply.writeNoException();
        switch (code)
        {
            case 4: ParcelHelpers.writeParcelable(reply, getPosition()); break;
            case 6: reply.writeString(getTitle()); break;
            case 8: reply.writeString(getSnippet()); break;
            case 13: reply.writeInt(isInfoWindowShown() ? 1 : 0); break;
            case 16: reply.writeInt(equalsMarker(asInterface(request.readStrongBinder())) ? 1 : 0); break;
            case 17: reply.writeInt(hashCode()); break;
            // The int z-index is sent as a float to match the proxy's readFloat.
            case 28: reply.writeFloat(getZIndex()); break;
        }
        return true;
    }
}
