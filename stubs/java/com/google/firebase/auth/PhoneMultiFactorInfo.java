// Stand-in for Firebase's PhoneMultiFactorInfo (firebase-auth): an enrolled phone second factor.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import auth.PhoneMultiFactorInfoCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PhoneMultiFactorInfo extends MultiFactorInfo implements Parcelable {

    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR = new PhoneMultiFactorInfoCreator();

    /**
     * These fields have no getters here, unlike Firebase's class, which exposes getPhoneNumber and
     * getUid.
     */
    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;
    private final String phoneNumber;

    public PhoneMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, uid, false);
        SafeParcelWriter.writeString(dest, 2, displayName, false);
        SafeParcelWriter.writeLong(dest, 3, enrollmentTimestamp);
        SafeParcelWriter.writeString(dest, 4, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
