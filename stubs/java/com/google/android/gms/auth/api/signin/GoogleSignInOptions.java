// Stand-in for play-services-auth's GoogleSignInOptions (Builder: c = requestId, b = requestEmail, a = build).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInOptions implements j3.a_2.d_2.c_2, Parcelable {

    /** DEFAULT_SIGN_IN: the user id. */
    public static final GoogleSignInOptions x = new Builder().c().a();

    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new Parcelable.Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel parcel) {
            boolean idRequested = parcel.readInt() != 0;
            boolean emailRequested = parcel.readInt() != 0;
            return new GoogleSignInOptions(idRequested, emailRequested);
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    private final boolean idRequested;
    private final boolean emailRequested;

    private GoogleSignInOptions(boolean idRequested, boolean emailRequested) {
        this.idRequested = idRequested;
        this.emailRequested = emailRequested;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the two flags as plain ints, not the library's SafeParcel form with scopes and
        // account, so only this stub's CREATOR reads it back.
        parcel.writeInt(idRequested ? 1 : 0);
        parcel.writeInt(emailRequested ? 1 : 0);
    }

    public static class Builder {
        private boolean idRequested = false;
        private boolean emailRequested = false;

        /** requestId() */
        public Builder c() {
            idRequested = true;
            return this;
        }

        /** requestEmail() */
        public Builder b() {
            emailRequested = true;
            return this;
        }

        /** build() */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(idRequested, emailRequested);
        }
    }
}
