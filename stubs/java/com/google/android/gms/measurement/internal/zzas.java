// Stand-in for Play services measurement's EventParcel (zzas): an event's name, parameters, origin and time.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzas implements Parcelable {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timeMillis;

    public zzas(String name, Bundle params, String origin, long timeMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
    }

    public static final Creator<zzas> CREATOR = new Creator<zzas>() {
        @Override
        public zzas createFromParcel(Parcel in) {
            return new zzas(in.readString(), in.readBundle(zzas.class.getClassLoader()), in.readString(), in.readLong());
        }

        @Override
        public zzas[] newArray(int size) {
            return new zzas[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the fields in plain order with a raw Bundle, while the library parcel uses the
        // SafeParcel form and its own parameter type.
        out.writeString(name);
        out.writeBundle(params);
        out.writeString(origin);
        out.writeLong(timeMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
