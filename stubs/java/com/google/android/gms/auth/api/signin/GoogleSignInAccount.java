// Stand-in for play-services-auth's GoogleSignInAccount (S0 = getId, O0 = getDisplayName, U0 = getPhotoUrl).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {

    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            String id = parcel.readString();
            String displayName = parcel.readString();
            String photoUrl = parcel.readString();
            return new GoogleSignInAccount(id, displayName, photoUrl != null ? Uri.parse(photoUrl) : null);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    private final String id;
    private final String displayName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String displayName, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String S0() {
        return id;
    }

    public String O0() {
        return displayName;
    }

    public Uri U0() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes three plain strings in order, not the library's SafeParcel form, so only this
        // stub's CREATOR reads it back.
        parcel.writeString(id);
        parcel.writeString(displayName);
        parcel.writeString(photoUrl != null ? photoUrl.toString() : null);
    }
}
