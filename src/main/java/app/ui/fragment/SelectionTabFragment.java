/*
 * Holds two tabs above a content area: the first shows saved favourite games and the second recent
 * plays, each as its own GameListFragment swapped in through the child fragment manager. The view
 * and both list fragments are created on the first onCreateView and then reused. refreshLists lets
 * a caller ask both lists to reload if their saved data changed.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import logging.Logger;
import app.res2.LayoutRes;
import app.res2.ResIdTable;

public class SelectionTabFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = SelectionTabFragment.class.getSimpleName();

    private View rootView = null;
    private GameListFragment favoritesList = null;
    private GameListFragment recentList = null;
    private View firstTab = null;
    private View secondTab = null;

    public SelectionTabFragment() {}

    /**
     * Index 1 shows favourites and index 2 recent plays, disabling the tab that is showing. Any
     * other index commits nothing and leaves the tabs as they are.
     */
    private void selectTab(final int index) {
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = null;
            if (index == 1) {
                firstTab.setEnabled(false);
                secondTab.setEnabled(true);
                ft = fm.beginTransaction().replace(ResIdTable.selectionContent, favoritesList);
            } else if (index == 2) {
                firstTab.setEnabled(true);
                secondTab.setEnabled(false);
                ft = fm.beginTransaction().replace(ResIdTable.selectionContent, recentList);
            }
            if (ft != null) {
                ft.commit();
            }
        } catch (Exception e) {
            Logger.error(TAG, "setTabEnable", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(LayoutRes.selectionTabs, null);
                firstTab = rootView.findViewById(ResIdTable.selectionFirstTab);
                firstTab.setOnClickListener(this);
                secondTab = rootView.findViewById(ResIdTable.selectionSecondTab);
                secondTab.setOnClickListener(this);

                favoritesList = new GameListFragment();
                favoritesList.setFavoritesMode(true);
                recentList = new GameListFragment();
                recentList.setRecentMode(true);
                // Favourites are shown first; selectTab needs firstTab, secondTab and both lists,
                // all set above.
                selectTab(1);
            }

        } catch (Exception e) {
            Logger.error(TAG, "onCreateView", e);
        }
        return rootView;
    }

    /**
     * Before onCreateView has run, both lists are null and this does nothing. A list whose own
     * view is not built yet also skips the reload inside refreshIfChanged.
     */
    public void refreshLists() {
        try {
            if (favoritesList != null) {
                favoritesList.refreshIfChanged();
            }

            if (recentList != null) {
                recentList.refreshIfChanged();
            }
        } catch (Exception e) {
            Logger.error(TAG, "haveCurrentSelected", e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Clicks on views other than the two tabs are ignored.
            if (id == ResIdTable.selectionFirstTab) {
                selectTab(1);
            } else if (id == ResIdTable.selectionSecondTab) {
                selectTab(2);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onClick", e);
        }
    }
}
