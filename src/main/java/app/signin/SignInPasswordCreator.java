/*
 * Rebuilds a SignInPassword from a Parcel by reading tagged fields until the end offset from the
 * object header. Field 1 becomes the id and field 2 the password, while any other field is
 * skipped, and a field that is missing stays null.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;

import parcel.ParcelReader;

public final class SignInPasswordCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String id = null;
        String password = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Nested checks instead of a switch: field IDs other than 1 and 2 are skipped, ID 2
            // sets the password, and ID 1 falls through to set the id.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                password = ParcelReader.createString(parcel, header);
                continue;
            }
            id = ParcelReader.createString(parcel, header);
        }
        // Throws if the cursor is not exactly at the end offset after the loop.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInPassword(id, password);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInPassword[size];
    }
}
