/*
 * Persists one signed-in account and its sign-in options so they survive process restarts. write
 * marshals a Parcelable to bytes and Base64-encodes them into a preference string, and read
 * reverses this through the type's CREATOR. Both values are saved in one commit. A missing or
 * unreadable entry reads back as null.
 */
package app.signin2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import logging.Logger;

/**
 * Keeps the signed-in account and its options in SharedPreferences, each in its parcel form.
 */
public final class SignInAccountHelper {

    private static final String TAG = "SignInAccountHelper";
    private static final String KEY_ACCOUNT = "defaultGoogleSignInAccount";
    private static final String KEY_OPTIONS = "defaultGoogleSignInOptions";

    private static SignInAccountHelper instance = null;
    private final SharedPreferences preferences;

    private SignInAccountHelper(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls create only one instance; the application context is
     * used, so no activity is held.
     */
    public static synchronized SignInAccountHelper getInstance(Context context) {
        if (instance == null)
            instance = new SignInAccountHelper(context.getApplicationContext());
        return instance;
    }

    public GoogleSignInAccount getSavedAccount() {
        return read(KEY_ACCOUNT, GoogleSignInAccount.CREATOR);
    }

    public GoogleSignInOptions getSavedOptions() {
        return read(KEY_OPTIONS, GoogleSignInOptions.CREATOR);
    }

    public void saveDefaultAccount(GoogleSignInAccount account, GoogleSignInOptions options) {
        // One editor and one commit write both keys, so the stored account and options always come
        // from the same save.
        preferences.edit()
                .putString(KEY_ACCOUNT, write(account))
                .putString(KEY_OPTIONS, write(options))
                .commit();
    }

    public void clear() {
        // Clears every key in this preferences file, not only the two this class writes.
        preferences.edit().clear().commit();
    }

    private static String write(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Parcel bytes are binary, so they are Base64 encoded to fit in a string preference.
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            // Recycled in finally, so the pooled parcel is returned even when writeToParcel
            // throws.
            parcel.recycle();
        }
    }

    private <T> T read(String key, Parcelable.Creator<T> creator) {
        String value = preferences.getString(key, null);
        if (value == null)
            return null;
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before the creator reads.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            // Bad Base64, or a parcel the creator cannot read, is logged and treated like a
            // missing entry.
            Logger.error(TAG, "read " + key, e);
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
