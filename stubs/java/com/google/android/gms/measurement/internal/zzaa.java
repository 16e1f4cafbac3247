// Stand-in for Play services measurement's ConditionalUserPropertyParcel (zzaa): a user property set when an event fires.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzaa implements Parcelable {
    public final String packageName;
    public final String origin;
    public final zzkq property;
    public final String triggerEventName;
    public final boolean active;

    public zzaa(String packageName, String origin, zzkq property, String triggerEventName, boolean active) {
        this.packageName = packageName;
        this.origin = origin;
        this.property = property;
        this.triggerEventName = triggerEventName;
        this.active = active;
    }

    public static final Creator<zzaa> CREATOR = new Creator<zzaa>() {
        @Override
        public zzaa createFromParcel(Parcel in) {
            return new zzaa(in.readString(), in.readString(), in.readTypedObject(zzkq.CREATOR), in.readString(), in.readInt() != 0);
        }

        @Override
        public zzaa[] newArray(int size) {
            return new zzaa[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes five fields in plain order, not the library's SafeParcel form, which also carries
        // timestamps, timeouts and the triggered, timed-out and expired events.
        out.writeString(packageName);
        out.writeString(origin);
        out.writeTypedObject(property, flags);
        out.writeString(triggerEventName);
        out.writeInt(active ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
