/*
 * Client side of the marker binder interface. Each method writes the interface token and its
 * arguments, then sends them under the code that MarkerDelegateStub dispatches on. It reads any
 * result after the reply's exception header. Getters recycle the reply that transact returns,
 * while setters use transactVoid, which recycles both parcels.
 */
package ipc.maps;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

/**
 *  A Marker proxy class.
 */
public final class MarkerDelegateProxy extends BinderProxy implements MarkerDelegate
{
    /**
     *  Sole constructor.
     */
    public MarkerDelegateProxy(final IBinder binder)
    {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public boolean equalsMarker(final MarkerDelegate other)
    {
        final var request = newRequest();
        // The other marker travels as its binder; the stub turns it back into a delegate with
        // asInterface before comparing.
        ParcelHelpers.writeInterface(request, other);
        final var reply = transact(request, 16);
        // The stub writes 1 for equal and 0 otherwise.
        final boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public LatLng getPosition()
    {
        final var reply = transact(newRequest(), 4);
        // Read with LatLng's creator to match how the stub writes the position.
        final var result = (LatLng) ParcelHelpers.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public int getZIndex()
    {
        final var reply = transact(newRequest(), 28);
        // The remote side sends a float, and the cast truncates toward zero, so 2.9 becomes 2 and
        // -1.5 becomes -1.
        final int result = (int) reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public String getSnippet()
    {
        final var reply = transact(newRequest(), 8);
        final var result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public String getTitle()
    {
        final var reply = transact(newRequest(), 6);
        final var result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public boolean isInfoWindowShown()
    {
        final var reply = transact(newRequest(), 13);
        final boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public void remove()
    {
        // Nothing is read from the reply beyond its exception header.
        transactVoid(newRequest(), 1);
    }

    @Override
    public void setAlpha(final float alpha)
    {
        final var request = newRequest();
        request.writeFloat(alpha);
        transactVoid(request, 25);
    }

    @Override
    public void setIcon(final com.google.android.gms.dynamic.IObjectWrapper icon)
    {
        final var request = newRequest();
        ParcelHelpers.writeInterface(request, icon);
        transactVoid(request, 18);
    }

    @Override
    public void setPosition(final LatLng position)
    {
        final var request = newRequest();
        ParcelHelpers.writeParcelable(request, position);
        transactVoid(request, 3);
    }

    @Override
    public void setSnippet(final String snippet)
    {
        final var request = newRequest();
        request.writeString(snippet);
        transactVoid(request, 7);
    }

    @Override
    public void setTitle(final String title)
    {
        final var request = newRequest();
        request.writeString(title);
        transactVoid(request, 5);
    }

    /** Shows this Marker's Info Window. */
    @Override
    public void showInfoWindow()
    {
        transactVoid(newRequest(), 11);
    }
}
