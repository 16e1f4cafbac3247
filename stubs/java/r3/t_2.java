// Stand-in for Play services' UidVerifier: is a UID the Google Play services package's.
package r3;

import android.content.Context;

public final class t_2 {

    /** isGooglePlayServicesUid: true when the UID holds the package com.google.android.gms. */
    public static boolean a(Context context, int uid) {
        // Checks the package name only, while Play services' UidVerifier also checks that
        // package's signature.
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages == null)
            return false;
        for (String name : packages) {
            if ("com.google.android.gms".equals(name))
                return true;
        }
        return false;
    }
}
