package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;

public final class PhoneMultiFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so the platform can fill it with created entries.
        return new PhoneMultiFactorInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = m3.a_2.J(parcel);
        String field1 = null;
        String field2 = null;
        String field4 = null;
        long field3 = 0;
        // Read each field by its id until the end of the parcelled object
        while (parcel.dataPosition() < end) {
            // Unknown field ids are skipped, so extra fields do not break reading. If an id
            // repeats, the last value wins.
            int header = m3.a_2.C(parcel);
            switch (m3.a_2.v(header)) {
                case 1:
                    field1 = m3.a_2.p(parcel, header);
                    break;
                case 2:
                    field2 = m3.a_2.p(parcel, header);
                    break;
                case 3:
                    field3 = m3.a_2.F(parcel, header);
                    break;
                case 4:
                    field4 = m3.a_2.p(parcel, header);
                    break;
                default:
                    m3.a_2.I(parcel, header);
                    break;
            }
        }
        m3.a_2.u(parcel, end);
        // Fields absent from the parcel arrive as null or 0. field3 is the long read from id 3.
        return new PhoneMultiFactorInfo(field1, field2, field3, field4);
    }
}
