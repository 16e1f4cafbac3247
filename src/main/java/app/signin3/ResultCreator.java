/*
 * Rebuilds a zag from a field-tagged parcel read through ParcelReader. The object header gives the
 * position where the object ends, and fields are read until that point. Field 1 is a string list
 * and field 2 a string; other ids are skipped, and a field that never appears stays null.
 */
package app.signin3;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String token = null;
        ArrayList<String> scopes = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    scopes = ParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    token = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zag(scopes, token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
