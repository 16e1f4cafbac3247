// Stand-in for the support library's android.support.v4.view.ViewCompat (two methods CircleProgressBar calls), delegating to androidx.
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

/**
 * Shim for the pre-AndroidX support class that materialloadingprogressbar 0.5.8 (2015) calls
 * from CircleProgressBar.onLayout. Gradle builds rewrite that reference with Jetifier; this
 * Maven build has no Jetifier, so the two methods it uses are provided here.
 */
public final class ViewCompat {
    private ViewCompat() {}

    public static void setElevation(View view, float elevation) {
        androidx.core.view.ViewCompat.setElevation(view, elevation);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
