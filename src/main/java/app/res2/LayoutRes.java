/*
 * Gives each layout resource id a Java field, so code outside the generated R class refers to
 * layouts by these names. UpdateDialog uses layoutUpdate this way, and CategoryListFragment uses
 * gameList.
 */
package app.res2;

import com.garvenex.radio.R;

/**
 * Layout resource ids (aapt-generated R.layout values).
 */
public final class LayoutRes
{
    public static final int activityMain = R.layout.activity_main;
    public static final int activityPlay = R.layout.activity_play;
    public static final int activityPlayLand = R.layout.activity_play_land;
    public static final int activitySplash = R.layout.activity_splash;
    public static final int categoryItem = R.layout.category_item;
    public static final int categoryTabs = R.layout.category_tabs;
    public static final int fragmentLogin = R.layout.fragment_login;
    public static final int fragmentMainTab = R.layout.fragment_main_tab;
    public static final int fragmentPager = R.layout.fragment_pager;
    public static final int fragmentPolicy = R.layout.fragment_policy;
    public static final int fragmentSearch = R.layout.fragment_search;
    public static final int fragmentSongList = R.layout.fragment_song_list;
    /**
     * CategoryListFragment inflates this layout for its category grid and hides its header view.
     */
    public static final int gameList = R.layout.game_list;
    public static final int layoutConfirm = R.layout.layout_confirm;
    public static final int layoutCountdown = R.layout.layout_countdown;
    public static final int layoutExit = R.layout.layout_exit;
    public static final int layoutExitChoice = R.layout.layout_exit_choice;
    public static final int layoutLoading = R.layout.layout_loading;
    public static final int layoutShortcut = R.layout.layout_shortcut;
    public static final int layoutSimple = R.layout.layout_simple;
    public static final int layoutUpdate = R.layout.layout_update;
    public static final int nativeAd = R.layout.native_ad;
    public static final int progress = R.layout.progress;
    public static final int rankingItem = R.layout.ranking_item;
    public static final int rankingLoading = R.layout.ranking_loading;
    public static final int searchItem = R.layout.search_item;
    public static final int searchLoading = R.layout.search_loading;
    public static final int selectionTabs = R.layout.selection_tabs;
}
