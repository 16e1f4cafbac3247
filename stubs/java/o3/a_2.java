// Stand-in for Play services' Logger (common.logging): logs under a fixed tag.
package o3;

import android.util.Log;

public class a_2 {

    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void e(String message) {
        Log.e(tag, message);
    }
}
