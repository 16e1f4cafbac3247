/*
 * Turns incoming binder transactions into calls on the MeasurementService methods that a concrete
 * subclass implements. dispatchTransaction overrides a BaseBinder hook and switches on the
 * transaction code. It reads the arguments from the data parcel in the order the caller wrote
 * them, calls the method, then writes the no-exception header followed by any result. Codes 1, 2,
 * 4 to 7 and 9 to 20 are handled; 3, 8 and every other code return false.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;

import app.binder.BaseBinder;
import app.binder.ParcelHelper;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

/**
 * Binder stub that dispatches IMeasurementService transactions.
 */
public abstract class MeasurementServiceStub extends BaseBinder implements MeasurementService {

    public MeasurementServiceStub() {
        // The interface descriptor is handed to BaseBinder for this stub.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Reads the arguments for the given transaction code from {@code data}, calls the
     * matching service method and writes the result to {@code reply}.
     *
     * @return {@code true} if the code was handled, {@code false} otherwise.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data,
                                             Parcel reply, int flags) {
        switch (code) {
            case 1: {
                // Java evaluates arguments left to right, so the event is read before the app
                // parcelable; reordering the parameters would read the wrong bytes.
                logEvent(ParcelHelper.readParcelable(data, zzas.CREATOR), ParcelHelper.readParcelable(data, zzp.CREATOR));
                // The no-exception header is written only after the call returns. If the service
                // method throws, the exception leaves dispatchTransaction with no header written.
                reply.writeNoException();
                return true;
            }
            case 2: {
                setUserProperty(ParcelHelper.readParcelable(data, zzkq.CREATOR), ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 4: {
                resetMeasurement(ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 5: {
                // Reads the event, then the origin string, then the name string.
                logEventWithOrigin(ParcelHelper.readParcelable(data, zzas.CREATOR), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            case 6: {
                resetAnalyticsData(ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 7: {
                // The boolean is read after the parcelable, and the list is written only after the
                // header, matching the order the reader expects.
                List<zzkq> result = getUserProperties(ParcelHelper.readParcelable(data, zzp.CREATOR), ParcelHelper.readBoolean(data));
                reply.writeNoException();
                // Parcel writes a null list as a -1 count.
                reply.writeTypedList(result);
                return true;
            }
            case 9: {
                byte[] result = getSerializedEvent(ParcelHelper.readParcelable(data, zzas.CREATOR), data.readString());
                reply.writeNoException();
                // Parcel writes a null array as length -1.
                reply.writeByteArray(result);
                return true;
            }
            case 10: {
                // The long comes first, then the type, origin and name strings.
                logTimedEvent(data.readLong(), data.readString(), data.readString(),
                        data.readString());
                reply.writeNoException();
                return true;
            }
            case 11: {
                String result = getAppInstanceId(ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                // writeString accepts null, so a null instance id is sent as null.
                reply.writeString(result);
                return true;
            }
            case 12: {
                setConditionalUserProperty(ParcelHelper.readParcelable(data, zzaa.CREATOR), ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 13: {
                clearConditionalUserProperty(ParcelHelper.readParcelable(data, zzaa.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 14: {
                List<zzkq> result = getUserPropertiesByName(data.readString(), data.readString(),
                        ParcelHelper.readBoolean(data), ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 15: {
                // No app parcelable here: three strings and a boolean only.
                List<zzkq> result = getFilteredUserProperties(data.readString(),
                        data.readString(), data.readString(), ParcelHelper.readBoolean(data));
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 16: {
                List<zzaa> result = getConditionalUserProperties(data.readString(),
                        data.readString(), ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 17: {
                // Three strings only, with no app parcelable.
                List<zzaa> result = getFilteredConditionalUserProperties(
                        data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 18: {
                clearUserIdentity(ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 19: {
                // The Bundle is read with the platform Bundle.CREATOR through the same helper used
                // for the measurement types.
                setDefaultEventParameters(ParcelHelper.readParcelable(data, Bundle.CREATOR), ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 20: {
                startSession(ParcelHelper.readParcelable(data, zzp.CREATOR));
                reply.writeNoException();
                return true;
            }
        }
        // Unhandled codes leave reply untouched.
        return false;
    }
}
