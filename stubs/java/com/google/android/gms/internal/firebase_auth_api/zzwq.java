// Stand-in for Firebase's zzwq (firebase-auth internal): a list of zzwo entries.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public class zzwq implements Parcelable {

    public static final Parcelable.Creator<zzwq> CREATOR = new ll();

    private final List<zzwo> entries;

    public zzwq(List<zzwo> entries) {
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 2, entries, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
