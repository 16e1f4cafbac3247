/*
 * Rebuilds a SignInCredential from a Parcel by reading tagged fields until the end offset from the
 * object header. Fields 1 to 7 map in order to id, display name, given name, family name, profile
 * picture Uri, password and ID token, and any other field ID is skipped. A field that is absent
 * from the parcel stays null in the constructed credential.
 */
package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInCredential;

import parcel.ParcelReader;

public final class SignInCredentialCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String id = null;
        String displayName = null;
        String givenName = null;
        String familyName = null;
        Uri profilePictureUri = null;
        String password = null;
        String googleIdToken = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // The cases are listed in reverse order, but matching depends only on the field ID.
            // Case 1 comes last and needs no break, and a repeated field ID overwrites the earlier
            // value.
            switch (ParcelReader.getFieldId(header)) {
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 7: {
                    googleIdToken = ParcelReader.createString(parcel, header);
                    break;
                }
                case 6: {
                    password = ParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    // Field 5 is the only field that is not a string; it is read through
                    // Uri.CREATOR as a nested parcelable.
                    profilePictureUri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                }
                case 4: {
                    familyName = ParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    givenName = ParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    displayName = ParcelReader.createString(parcel, header);
                    break;
                }
                case 1: {
                    id = ParcelReader.createString(parcel, header);
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor arguments must stay in this order to match the field IDs read above.
        return new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInCredential[size];
    }
}
