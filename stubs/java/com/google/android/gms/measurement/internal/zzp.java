// Stand-in for Play services measurement's AppMetadata (zzp): the app a measurement call is about.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzp implements Parcelable {
    /**
     * Carries only the package name and app id, out of the many fields the library parcel holds.
     */
    public final String packageName;
    public final String googleAppId;

    public zzp(String packageName, String googleAppId) {
        this.packageName = packageName;
        this.googleAppId = googleAppId;
    }

    public static final Creator<zzp> CREATOR = new Creator<zzp>() {
        @Override
        public zzp createFromParcel(Parcel in) {
            return new zzp(in.readString(), in.readString());
        }

        @Override
        public zzp[] newArray(int size) {
            return new zzp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(googleAppId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
