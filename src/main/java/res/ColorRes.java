/*
 * Re-exports the status bar colour id as a short constant.
 */
package res;

import com.garvenex.radio.R;

/**
 * Colour resource ids (aapt-generated R.color values).
 */
public final class ColorRes
{
    public static final int statusBar = R.color.status_bar;
}
