// Stand-in for Play services' SignInPassword (play-services-auth): a saved id and password.
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin.SignInPasswordCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInPassword implements Parcelable {

    public static final Parcelable.Creator<SignInPassword> CREATOR = new SignInPasswordCreator();

    private final String id;
    private final String password;

    /**
     * Takes the id and password as given, while the library class trims the id and rejects a null
     * or empty value.
     */
    public SignInPassword(String id, String password) {
        this.id = id;
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, id, false);
        SafeParcelWriter.writeString(dest, 2, password, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
