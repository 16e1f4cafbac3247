package ui.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import j4.b_2;

import k.d_2;

public class ThemeInflater {

    private final static int[] themeAttrs = new int[]{android.R.attr.theme, b_2.Z};
    private final static int[] styleAttrs = new int[]{b_2.I};

    /**
     * The android:theme value takes priority over the second attribute, and 0 from both means no
     * theme overlay is applied.
     */
    private static int resolveThemeStyle(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidTheme = ta.getResourceId(0, 0);
        int app4Theme = ta.getResourceId(1, 0);
        ta.recycle();

        if (androidTheme != 0) {
            return androidTheme;
        }
        return app4Theme;
    }

    /**
     * Returns 0 when neither the attributes nor the defaults supply a style, and 0 makes
     * wrapWithStyle return the context unchanged.
     */
    private static int readStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRec) {
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRec);
        int styleResId = ta.getResourceId(0, 0);
        ta.recycle();
        return styleResId;
    }

    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRec) {
        int newStyle = readStyleResId(context, attrs, defStyleAttr, defStyleRec);
        // skip wrapping when the context already carries this style
        boolean hasStyle = (context instanceof d_2) && ((d_2) context).c() == newStyle;
        if (newStyle != 0 && !hasStyle) {
            final Context wrapped = new d_2(context, newStyle);
            int themeStyle = resolveThemeStyle(context, attrs);
            if (themeStyle != 0) {
                // Passing true as the force flag lets the theme values replace those already set
                // by the wrapping style.
                wrapped.getTheme().applyStyle(themeStyle, true);
            }
            return wrapped;
        }
        return context;
    }
}
