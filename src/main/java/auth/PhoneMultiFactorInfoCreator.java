/*
 * Parcelable creator that rebuilds a PhoneMultiFactorInfo from a parcel holding id-tagged fields,
 * and allocates arrays of that type.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.firebase.auth.PhoneMultiFactorInfo;

public final class PhoneMultiFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array's runtime type is PhoneMultiFactorInfo even though the declared return type is
        // Object[].
        return new PhoneMultiFactorInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the loop below, so reading stops at this object's end even
        // if more data follows in the parcel.
        int end = ParcelReader.validateObjectHeader(parcel);
        String uid = null;
        String displayName = null;
        String phoneNumber = null;
        long enrollmentTimestamp = 0;
        // Read each field by its id until the end of the parcelled object
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // If a field id appears twice, the later value overwrites the earlier one; for example
            // two id 2 entries leave the second string as displayName.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    uid = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    enrollmentTimestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    phoneNumber = ParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // fields still decodes the four known ones.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Called once the loop stops, with the same end bound that limited it.
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel arrive as null or 0. enrollmentTimestamp is the long read from id 3.
        return new PhoneMultiFactorInfo(uid, displayName, enrollmentTimestamp, phoneNumber);
    }
}
