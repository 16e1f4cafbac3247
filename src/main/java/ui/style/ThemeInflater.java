/*
 * Builds the Context a Material view should inflate with. When the view's attributes or default
 * style name a materialThemeOverlay, the context is wrapped in a ContextThemeWrapper with that
 * overlay, and any android:theme or app:theme on the view is then reapplied on top. Otherwise, or
 * when the context already wraps that exact style, the original context is returned.
 */
package ui.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeInflater {

    /**
     * Index 0 is android:theme and index 1 the app theme attribute; resolveThemeStyle reads them
     * by these positions.
     */
    private final static int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    private final static int[] styleAttrs = new int[]{R.attr.materialThemeOverlay};

    private static int resolveThemeStyle(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidTheme = ta.getResourceId(0, 0);
        int appTheme = ta.getResourceId(1, 0);
        ta.recycle();

        // android:theme wins when both are set; a result of 0 means neither is set.
        if (androidTheme != 0) {
            return androidTheme;
        }
        return appTheme;
    }

    private static int readStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleResId = ta.getResourceId(0, 0);
        ta.recycle();
        return styleResId;
    }

    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int newStyle = readStyleResId(context, attrs, defStyleAttr, defStyleRes);
        // skip wrapping when the context already carries this style
        boolean hasStyle = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == newStyle;
        if (newStyle != 0 && !hasStyle) {
            final Context wrapped = new ContextThemeWrapper(context, newStyle);
            int themeStyle = resolveThemeStyle(context, attrs);
            if (themeStyle != 0) {
                // force=true lets the view's own theme override values that came from the overlay.
                wrapped.getTheme().applyStyle(themeStyle, true);
            }
            return wrapped;
        }
        return context;
    }
}
