/*
 * Parcelable creator for zzwq that reads tagged fields until the end offset from the object
 * header. Only field 2 is read, as a typed list of zzwo entries, and every other field is skipped.
 * When field 2 is absent, zzwq is built with a null list.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class ll
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList entries = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) != 2) {
                ParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            // A repeated field 2 replaces the earlier list instead of appending to it.
            entries = ParcelReader.createTypedList(parcel, header, zzwo.CREATOR);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzwq(entries);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzwq[size];
    }
}
