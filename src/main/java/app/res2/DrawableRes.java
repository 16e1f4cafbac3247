/*
 * Gives drawable resource ids Java names for the rest of the app. Several drawables have two
 * names: the placeholder, the favourite on and off icons and the back icon each appear twice with
 * equal values. Changing one field leaves its twin pointing at the old drawable.
 */
package app.res2;

import com.garvenex.radio.R;

/**
 * Drawable resource ids (aapt-generated R.drawable values).
 */
public final class DrawableRes
{
    public static final int placeholder = R.drawable.placeholder;
    public static final int drawablePlaceholder = R.drawable.placeholder;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int facebookIcon = R.drawable.ic_facebook;
    public static final int googleIcon = R.drawable.ic_google;
    public static final int drawableFavorited = R.drawable.ic_favorite_on;
    public static final int drawableNotFavorited = R.drawable.ic_favorite_off;
    public static final int icFavoriteOn = R.drawable.ic_favorite_on;
    public static final int icFavoriteOff = R.drawable.ic_favorite_off;
    public static final int iconBack = R.drawable.ic_back;
    public static final int backIcon = R.drawable.ic_back;
    public static final int iconTab0 = R.drawable.ic_tab_0;
    public static final int iconTab1 = R.drawable.ic_tab_1;
    public static final int iconTab2 = R.drawable.ic_tab_2;
    public static final int iconTab3 = R.drawable.ic_tab_3;
}
