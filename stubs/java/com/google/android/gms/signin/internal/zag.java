// Stand-in for Play services' zag (play-services-base): granted scopes and a token of a sign-in.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin3.ResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public class zag implements Parcelable {

    public static final Parcelable.Creator<zag> CREATOR = new ResultCreator();

    private final List<String> scopes;
    private final String token;

    public zag(List<String> scopes, String token) {
        this.scopes = scopes;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeStringList(dest, 1, scopes, false);
        SafeParcelWriter.writeString(dest, 2, token, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
