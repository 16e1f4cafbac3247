/*
 * Base for local binder stubs. It registers itself under a descriptor so queryLocalInterface
 * returns it, answers asBinder with itself, and checks each incoming call before dispatching it.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder stub: checks the interface token of each call, then hands the code to
 * dispatchTransaction.
 */
public abstract class BaseBinder extends Binder implements IInterface {

    protected BaseBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, which Binder handles first.
        // Any other code must carry the descriptor's token, or enforceInterface throws
        // SecurityException.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags))
                return true;
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Returns false, so an unhandled code reports the call as not handled.
        return false;
    }
}
