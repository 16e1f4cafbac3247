// Stand-in for Firebase's zzwo (firebase-auth internal): one entry of the zzwq list; nothing of it is read here.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzwo implements Parcelable {

    public static final Parcelable.Creator<zzwo> CREATOR = new Parcelable.Creator<zzwo>() {
        @Override
        public zzwo createFromParcel(Parcel in) {
            return new zzwo();
        }

        @Override
        public zzwo[] newArray(int size) {
            return new zzwo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
