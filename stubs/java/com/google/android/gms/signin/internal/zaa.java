// Stand-in for Play services' zaa (play-services-base): the account result of a sign-in (AuthAccountResult); nothing of it is read here.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zaa implements Parcelable {

    public static final Parcelable.Creator<zaa> CREATOR = new Parcelable.Creator<zaa>() {
        @Override
        public zaa createFromParcel(Parcel in) {
            return new zaa();
        }

        @Override
        public zaa[] newArray(int size) {
            return new zaa[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, while the library's version writes a result code and an intent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
