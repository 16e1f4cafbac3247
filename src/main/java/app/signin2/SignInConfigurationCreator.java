package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops, and the loop never reads past it.
        int end = m3.a_2.J(parcel);
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int header = m3.a_2.C(parcel);
            int fieldId = m3.a_2.v(header);
            if (fieldId == 2) {
                str = m3.a_2.p(parcel, header);
            } else if (fieldId != 5) {
                m3.a_2.I(parcel, header);
            } else {
                googleSignInOptions = m3.a_2.o(parcel, header, GoogleSignInOptions.CREATOR);
            }
        }
        m3.a_2.u(parcel, end);
        // A field that never appeared reaches the constructor as null.
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInConfiguration[i];
    }
}
