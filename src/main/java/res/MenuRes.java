/*
 * Re-exports the main menu resource id as a constant.
 */
package res;

import com.garvenex.radio.R;

/**
 * Menu resource ids (aapt-generated R.menu values).
 */
public final class MenuRes
{
    public static final int menuMain = R.menu.menu_main;
}
