package ipc.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *  A Binder Proxy class.
 */
public class BinderProxy implements IInterface
{
    public final IBinder binder;
    
    /** Descriptor of the proxy. */
    public final String descriptor;
    
    public BinderProxy(final IBinder binder, final String descriptor)
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }
    
    @Override
    public final IBinder asBinder() { return binder; }

    /**
     *  Make a request Parcel carrying the interface token.
     */
    public final Parcel newRequest()
    {
        final var request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }
    
    /**
     *  Send a request and return the reply Parcel.
     */
    public final Parcel transact(final Parcel request, final int code)
    {
        var reply = Parcel.obtain();
        try
        {
            binder.transact(code, request, reply, 0);
            reply.readException();
            
        } catch (RuntimeException e) {
             // exception, discard reply Parcel
             reply.recycle();
             throw e;
             
        } catch (RemoteException e) {
             reply.recycle();
             throw sneakyThrow(e);
             
        } finally {
             // free parameter Parcel to be reused
             request.recycle();
        }
        
        return reply;
    }
    
    /**
     *  Send a request without a result.
     *
     *  @see BinderProxy#transact(Parcel, int)
     */
    public final void transactVoid(final Parcel request, final int code)
    {
        final var reply = Parcel.obtain();
        try
        {
            binder.transact(code, request, reply, 0);
            reply.readException();
            
        } catch (RemoteException e) {
             throw sneakyThrow(e);
             
        } finally {
             request.recycle();
             reply.recycle();
        }
    }
    
    /**
     *  Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
