/*
 * call writes the interface token and each parcelable through ParcelHelper, makes a synchronous
 * transaction with flags 0, and reads the reply's exception header. bytes marshals a Parcelable so
 * that two objects can be compared byte for byte.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/** Test helper: a binder call as the remote side makes it. */
public final class Transact {

    /** Sends code with the interface token and the parcelables; reads the reply's exception when handled. */
    public static boolean call(IBinder binder, String descriptor, int code, Parcelable... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (Parcelable arg : args)
                ParcelHelper.writeParcelable(data, arg);
            boolean handled = binder.transact(code, data, reply, 0);
            // readException rethrows an exception written by the handling side, so the test sees
            // it; an unhandled code skips this step.
            if (handled)
                reply.readException();
            return handled;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** The bytes p writes: equal bytes, equal fields. */
    public static byte[] bytes(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        try {
            p.writeToParcel(parcel, 0);
            // marshall copies the raw bytes out before the parcel is recycled.
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
