// Stand-in for Play services' SignInCredential (play-services-auth): the credential a sign-in returns.
package com.google.android.gms.auth.api.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.signin.SignInCredentialCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInCredential implements Parcelable {

    public static final Parcelable.Creator<SignInCredential> CREATOR = new SignInCredentialCreator();

    /**
     * These fields have no getters here, while the Play services class reads them back through
     * getId, getDisplayName, getPassword, getGoogleIdToken and the like.
     */
    private final String id;
    private final String displayName;
    private final String givenName;
    private final String familyName;
    private final Uri profilePictureUri;
    private final String password;
    private final String googleIdToken;

    public SignInCredential(String id, String displayName, String givenName, String familyName,
            Uri profilePictureUri, String password, String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, id, false);
        SafeParcelWriter.writeString(dest, 2, displayName, false);
        SafeParcelWriter.writeString(dest, 3, givenName, false);
        SafeParcelWriter.writeString(dest, 4, familyName, false);
        SafeParcelWriter.writeParcelable(dest, 5, profilePictureUri, flags, false);
        SafeParcelWriter.writeString(dest, 6, password, false);
        SafeParcelWriter.writeString(dest, 7, googleIdToken, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
