// Stand-in for Play services' SignInConfiguration (play-services-auth): consumer package and options.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin2.SignInConfigurationCreator;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInConfiguration implements Parcelable {

    public static final Parcelable.Creator<SignInConfiguration> CREATOR = new SignInConfigurationCreator();

    private final String consumerPackageName;
    private final GoogleSignInOptions options;

    public SignInConfiguration(String consumerPackageName, GoogleSignInOptions options) {
        // Takes the package name as given, while the library class rejects a null or empty one.
        this.consumerPackageName = consumerPackageName;
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, consumerPackageName, false);
        SafeParcelWriter.writeParcelable(dest, 5, options, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
