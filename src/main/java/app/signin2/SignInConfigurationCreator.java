/*
 * Parcelable creator that rebuilds a SignInConfiguration by walking field headers up to the
 * object's end position. It keeps field 2 as the consumer package name and field 5 as the
 * GoogleSignInOptions.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader yields the end position that bounds the loop below.
        int end = ParcelReader.validateObjectHeader(parcel);
        String consumerPackageName = null;
        GoogleSignInOptions googleSignInOptions = null;
        // Fields may arrive in any order, and missing ones stay null; for example, a parcel
        // holding only field 2 gives null options.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                consumerPackageName = ParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                // Other field ids are skipped by their header, so the loop moves past them without
                // reading their contents.
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                googleSignInOptions = ParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
            }
        }
        // After the loop, ensureAtEnd checks the read position against end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(consumerPackageName, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as SignInConfiguration[] so that callers can cast it to that type.
        return new SignInConfiguration[size];
    }
}
