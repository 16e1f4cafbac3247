// Stand-in for Play services measurement's UserAttributeParcel (zzkq): one user property.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzkq implements Parcelable {
    public final String name;
    /**
     * Holds the value only as a string, while the library parcel keeps long, double and string
     * values in separate fields.
     */
    public final String value;
    public final String origin;
    public final long timeMillis;

    public zzkq(String name, String value, String origin, long timeMillis) {
        this.name = name;
        this.value = value;
        this.origin = origin;
        this.timeMillis = timeMillis;
    }

    public static final Creator<zzkq> CREATOR = new Creator<zzkq>() {
        @Override
        public zzkq createFromParcel(Parcel in) {
            return new zzkq(in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public zzkq[] newArray(int size) {
            return new zzkq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(value);
        out.writeString(origin);
        out.writeLong(timeMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
