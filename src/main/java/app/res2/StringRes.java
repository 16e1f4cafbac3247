/*
 * Gives string resource ids Java field names, so callers outside the generated R class reach
 * user-facing text through these constants.
 */
package app.res2;

import com.garvenex.radio.R;

/**
 * String resource ids (aapt-generated R.string values).
 */
public final class StringRes
{
    public static final int favoriteAdded = R.string.favorite_added;
    public static final int favoriteRemoved = R.string.favorite_removed;
    public static final int shortcutAdded = R.string.shortcut_added;
    public static final int shortcutNotSupported = R.string.shortcut_not_supported;
    public static final int notLoggedIn = R.string.not_logged_in;
    public static final int searchFor = R.string.search_for;
    public static final int topSearch = R.string.top_search;
    public static final int tabTitle0 = R.string.tab_title_0;
    public static final int tabTitle1 = R.string.tab_title_1;
    public static final int tabTitle2 = R.string.tab_title_2;
    public static final int tabTitle3 = R.string.tab_title_3;
    public static final int titlePolicy = R.string.title_policy;
    public static final int versionLabel = R.string.version_label;
}
