package ipc.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *  A Binder Stub class.
 */
public class BinderStub extends Binder implements IInterface {
    
    /**
     *  Sole constructor.
     *
     *  @param descriptor  Binder descriptor.
     */
    public BinderStub(final String descriptor) {
        attachInterface(this, descriptor);
    }
    
    @Override
    public final IBinder asBinder() {
        return this;
    }
    
    @Override
    public final boolean onTransact(final int code, final Parcel request, final Parcel reply, final int flags) throws RemoteException {
        if (code > 0xFFFFFF) {
            // Codes above the user range go to the framework first.
            if (super.onTransact(code, request, reply, flags)) {
                return true;
            }
        }
        else {
            // User transactions must carry this interface's token.
            request.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, request, reply);
    }

    /**
     *  Dispatch transaction calls to user methods.
     *
     *  @param code     Transaction code.
     *  @param request  Contains remote procedure call arguments.
     *  @param reply    Receives remote procedure call outcomes.
     *  @return  {@code true} if the transaction was handled.
     */
    public boolean dispatchTransaction(final int code, final Parcel request, final Parcel reply) {
        throw null;
    }
}
