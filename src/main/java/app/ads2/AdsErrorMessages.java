/*
 * Maps the integer error codes sent to AdsListener.onError to fixed text. Any code outside -1 to
 * -5, for example 0, falls back to "Undefined error".
 */
package app.ads2;

import android.util.SparseArray;

/** Messages for the error codes passed to {@link AdsListener#onError}. */
public final class AdsErrorMessages {

    private static SparseArray<String> messages = new SparseArray<>();

    static {
        messages.put(-1, "There is error when init the SDK");
        messages.put(-2, "There is error when getting ads");
        messages.put(-3, "There is error when rendering ads");
        messages.put(-4, "There is no ads to show");
        messages.put(-5, "SDK is waiting to init, please wait!!!");
    }

    /**
     * For example, -4 yields "There is no ads to show" and 7 yields "Undefined error".
     */
    public static String getErrorMessage(int id) {
        String message = messages.get(id);
        return message != null ? message : "Undefined error";
    }

}
