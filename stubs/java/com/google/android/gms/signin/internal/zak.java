// Stand-in for Play services' zak (play-services-base): the sign-in response (SignInResponse); nothing of it is read here.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zak implements Parcelable {

    public static final Parcelable.Creator<zak> CREATOR = new Parcelable.Creator<zak>() {
        @Override
        public zak createFromParcel(Parcel in) {
            return new zak();
        }

        @Override
        public zak[] newArray(int size) {
            return new zak[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, while the library's SignInResponse writes a connection result and an account
     * response.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
