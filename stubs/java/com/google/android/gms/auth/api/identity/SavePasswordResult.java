// Stand-in for Play services' SavePasswordResult (play-services-auth): the PendingIntent of a save-password flow.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.signin.SavePasswordResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SavePasswordResult implements Parcelable {

    public static final Parcelable.Creator<SavePasswordResult> CREATOR = new SavePasswordResultCreator();

    /**
     * There is no getter here, while the Play services class exposes this through
     * getPendingIntent.
     */
    private final PendingIntent pendingIntent;

    public SavePasswordResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, pendingIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
