/*
 * Hosts a tab row above a content area and swaps a child fragment into that area for the selected
 * tab. Two fixed tabs show either a CategoryListFragment or a GameListFragment for every game. Up
 * to 18 category tabs start hidden. They are filled in once CategoryLoadTask reads the category
 * list off the UI thread, and each one gets its own GameListFragment keyed by its tab view id.
 * Taps from every tab reach onClick, which turns the view into a selectTab argument. The category
 * list and the tab fragment map are static, so all instances of this class share them.
 */
package app.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.GameRepository;
import logging.Logger;
import app.model.Tag;
import app.res2.LayoutRes;
import app.res2.ResIdTable;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = CategoryFragment.class.getSimpleName();
    /**
     * Points at whichever instance last ran onCreateView; nothing in this class clears it.
     */
    public static CategoryFragment instance = null;
    /**
     * Written on a pool thread in doInBackground and read on the UI thread in onPostExecute; stays
     * null until a load succeeds.
     */
    private static ArrayList<Tag> categories = null;
    // Pairs of {tab view id, tab label id}
    private static int[][] tabIds = {
            {ResIdTable.categoryTab1, ResIdTable.categoryTabLabel1}, {ResIdTable.categoryTab2, ResIdTable.categoryTabLabel2}, {ResIdTable.categoryTab3, ResIdTable.categoryTabLabel3},
            {ResIdTable.categoryTab4, ResIdTable.categoryTabLabel4}, {ResIdTable.categoryTab5, ResIdTable.categoryTabLabel5}, {ResIdTable.categoryTab6, ResIdTable.categoryTabLabel6},
            {ResIdTable.categoryTab7, ResIdTable.categoryTabLabel7}, {ResIdTable.categoryTab8, ResIdTable.categoryTabLabel8}, {ResIdTable.categoryTab9, ResIdTable.categoryTabLabel9},
            {ResIdTable.categoryTab10, ResIdTable.categoryTabLabel10}, {ResIdTable.categoryTab11, ResIdTable.categoryTabLabel11}, {ResIdTable.categoryTab12, ResIdTable.categoryTabLabel12},
            {ResIdTable.categoryTab13, ResIdTable.categoryTabLabel13}, {ResIdTable.categoryTab14, ResIdTable.categoryTabLabel14}, {ResIdTable.categoryTab15, ResIdTable.categoryTabLabel15},
            {ResIdTable.categoryTab16, ResIdTable.categoryTabLabel16}, {ResIdTable.categoryTab17, ResIdTable.categoryTabLabel17}, {ResIdTable.categoryTab18, ResIdTable.categoryTabLabel18},
    };

    /**
     * Maps each visible category tab's view id to its GameListFragment; rebuilt on each non-empty
     * load and read by selectTab for category tabs.
     */
    private static HashMap<Integer, GameListFragment> tabFragments = null;
    /**
     * Inflated once; later onCreateView calls return this same view, so the tabs and child
     * fragments outlive view recreation.
     */
    private View rootView = null;
    private GameListFragment allFragment = null;
    private CategoryListFragment categoryFragment = null;
    private View firstTab = null;
    private View secondTab = null;

    public CategoryFragment() {}

    /**
     * The index is 1, 2, or a category tab's view id. Index 2 disables the first tab and shows all
     * games; index 1 disables the second tab and shows the game list. Any other value is treated
     * as a view id: both fixed tabs are enabled and that category tab is disabled.
     */
    private void selectTab(final int index) {
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = null;
            if (index == 2) {
                firstTab.setEnabled(false);
                secondTab.setEnabled(true);
                // Every branch re-enables all 18 category tabs first, so only the tab disabled
                // afterwards marks the current selection.
                for (int[] tabId : tabIds) {
                    rootView.findViewById(tabId[0]).setEnabled(true);
                }
                ft = fm.beginTransaction().replace(ResIdTable.categoryContent, allFragment);
            } else if (index == 1) {
                firstTab.setEnabled(true);
                secondTab.setEnabled(false);
                for (int[] tabId : tabIds) {
                    rootView.findViewById(tabId[0]).setEnabled(true);
                }
                ft = fm.beginTransaction().replace(ResIdTable.categoryContent, categoryFragment);
            } else {
                firstTab.setEnabled(true);
                secondTab.setEnabled(true);
                for (int[] tabId : tabIds) {
                    rootView.findViewById(tabId[0]).setEnabled(true);
                }
                rootView.findViewById(index).setEnabled(false);
                // Category tabs get this fragment as click listener only in onPostExecute, after
                // their id is put in tabFragments, so a tapped category tab finds the fragment
                // mapped for it.
                GameListFragment fragment = tabFragments.get(index);
                ft = fm.beginTransaction().replace(ResIdTable.categoryContent, fragment);
            }
            if (ft != null) {
                ft.commit();
            }
            // Rebuilds the activity's options menu, which this fragment joined through
            // setHasOptionsMenu, after the shown child changes.
            requireActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            Logger.error(TAG, "setTabEnable", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            instance = this;
            if (rootView == null) {
                // Inflated with no parent; the framework attaches the returned view.
                rootView = inflater.inflate(LayoutRes.categoryTabs, null);
                firstTab = rootView.findViewById(ResIdTable.categoryFirstTab);
                firstTab.setOnClickListener(this);
                secondTab = rootView.findViewById(ResIdTable.categorySecondTab);
                secondTab.setOnClickListener(this);

                allFragment = new GameListFragment();
                // The key "all" makes this list load the predefined list stored under that key.
                allFragment.setListKey("all");
                categoryFragment = new CategoryListFragment();
                setHasOptionsMenu(true);
                // Shows the CategoryListFragment first. This must come after the view lookups
                // above, because selectTab touches firstTab, secondTab and every category tab.
                selectTab(1);

                // Runs on the shared thread pool rather than AsyncTask's serial default, so it
                // does not queue behind other serial tasks.
                new CategoryLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onCreateView", e);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == ResIdTable.categoryFirstTab) {
                // The first tab maps to index 2 and the second to index 1; any other clicked view
                // is a category tab and is passed by its own id.
                selectTab(2);
            } else if (id == ResIdTable.categorySecondTab) {
                selectTab(1);
            } else {
                selectTab(id);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onClick", e);
        }
    }

    private class CategoryLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            try {
                // Hides every category tab before loading, so only the tabs given a category in
                // onPostExecute become visible again.
                for (int[] tabId : tabIds) {
                    int id = tabId[0];
                    rootView.findViewById(id).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.error(TAG, "onPreExecute", e);
            }
        }

        @Override
        protected void onPostExecute(Void v) {
            try {
                if (categories != null && categories.size() != 0) {
                    // Categories fill the last tabs of the row
                    int offset = tabIds.length - categories.size();
                    // With 5 categories, offset is 18 - 5 = 13, and category i uses tabIds[13 +
                    // i], so categories 0 to 4 fill tabs 14 to 18. The list must hold at most
                    // tabIds.length entries, or the offset goes negative.
                    tabFragments = new HashMap<Integer, GameListFragment>();
                    for (int i = 0; i < categories.size(); i++) {
                        rootView.findViewById(tabIds[i + offset][0]).setVisibility(View.VISIBLE);
                        rootView.findViewById(tabIds[i + offset][0]).setOnClickListener(CategoryFragment.this);
                        ((TextView) rootView.findViewById(tabIds[i + offset][1])).setText(categories.get(i).name.toUpperCase());

                        GameListFragment fragment = new GameListFragment();
                        // The category's tag becomes the search term, so this tab loads games by
                        // category.
                        fragment.setSearchTerm(categories.get(i).tag);
                        tabFragments.put(tabIds[i + offset][0], fragment);
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "onPostExecute", e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs on a pool thread. If it throws, categories keeps its previous value, and
                // onPostExecute skips setup when that value is null or empty.
                categories = GameRepository.getInstance(requireContext()).getGameCategories();
            } catch (Exception e) {
                Logger.error(TAG, "onPreExecute", e);
            }
            return null;
        }
    }
}
