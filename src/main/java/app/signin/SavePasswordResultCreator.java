/*
 * Rebuilds a SavePasswordResult from a Parcel by walking its tagged fields up to the end offset
 * given by the object header. Only field 1 is read, as a PendingIntent, and every other field is
 * skipped, so unknown fields written by newer senders do no harm.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;

import parcel.ParcelReader;

public final class SavePasswordResultCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            // If field 1 appears more than once, the last value wins; if it never appears, the
            // result holds a null PendingIntent.
            pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
        }
        // Verifies that reading stopped exactly at the object's end offset, so a field whose
        // length overruns the object is detected here.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SavePasswordResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavePasswordResult[size];
    }
}
