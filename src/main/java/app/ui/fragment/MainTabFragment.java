/*
 * Shows one of three game lists in a single content area, picked by three tab views. A click on a
 * tab view maps its id to 1, 2 or 3, and selectTab swaps the matching list into the container
 * through the child fragment manager. The chosen tab's view is disabled and the other two are
 * enabled, so the enabled state marks which tab is open. onCreateView builds the views and lists
 * on its first call and opens tab 1; later calls return the cached root.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ResIdTable;
import logging.Logger;

/**
 * Tab screen with three GameListFragments for the listKeys "top", "liked" and "new". The chosen
 * list is swapped into mainTabContent.
 */
public class MainTabFragment extends Fragment implements View.OnClickListener
{
    private static final String TAG = MainTabFragment.class.getSimpleName();

    /**
     * Set on each onCreateView call. onDestroy clears it only while it still points at this
     * instance, so destroying an older instance cannot unset a newer one.
     */
    public static MainTabFragment current = null;


    /**
     * Null until the first onCreateView creates all three lists.
     */
    private GameListFragment topList = null;
    private GameListFragment likedList = null;
    private GameListFragment newList = null;

    private View rootView = null;
    /**
     * Each tab view is enabled only while its tab is not the one shown.
     */
    private View topTab = null;
    private View likedTab = null;
    private View newTab = null;


    public MainTabFragment() { }


    /**
     * tabId 1, 2 and 3 mean top, liked and new. Any other value changes neither the tab views nor
     * the content, but the options menu is still invalidated. For example, selectTab(2) disables
     * likedTab, enables the other two and replaces the container's content with likedList.
     * Exceptions are logged, not rethrown.
     */
    private void selectTab(int tabId)
    {
        try {
            FragmentTransaction ft = null;
            FragmentManager fm = getChildFragmentManager();

            if (tabId == 1) {
                topTab.setEnabled(false);
                likedTab.setEnabled(true);
                newTab.setEnabled(true);
                // replace removes whichever fragment is currently in mainTabContent and adds
                // topList; commit only schedules the transaction, so the swap happens
                // asynchronously.
                ft = fm.beginTransaction().replace(ResIdTable.mainTabContent, topList);
                ft.commit();
            }
            else if (tabId == 2) {
                topTab.setEnabled(true);
                likedTab.setEnabled(false);
                newTab.setEnabled(true);
                ft = fm.beginTransaction().replace(ResIdTable.mainTabContent, likedList);
                ft.commit();
            }
            else if (tabId == 3) {
                topTab.setEnabled(true);
                likedTab.setEnabled(true);
                newTab.setEnabled(false);
                ft = fm.beginTransaction().replace(ResIdTable.mainTabContent, newList);
                ft.commit();
            }

            // Asks the activity to rebuild its options menu after a switch. A null activity throws
            // here and is logged by the catch.
            getActivity().invalidateOptionsMenu();
        }
        catch (Exception ex) {
            Logger.error(TAG, "setTabEnable", ex);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try {
            current = this;
            // The child lists are created only once, together with rootView. replace() re-adds the
            // same instances, and each keeps its cached view and loaded games.
            if (null == rootView) {
                rootView = inflater.inflate(LayoutRes.fragmentMainTab, null);

                topTab = rootView.findViewById(ResIdTable.tabTop);
                topTab.setOnClickListener(this);
                likedTab = rootView.findViewById(ResIdTable.tabLiked);
                likedTab.setOnClickListener(this);
                newTab = rootView.findViewById(ResIdTable.tabNew);
                newTab.setOnClickListener(this);

                // TOP
                topList = new GameListFragment();
                topList.setListKey("top");
                // Liked
                likedList = new GameListFragment();
                likedList.setListKey("liked");
                // New
                newList = new GameListFragment();
                newList.setListKey("new");

                // Lets this fragment take part in the activity's options menu.
                setHasOptionsMenu(true);

                // Must run after the three lists exist, or replace would receive a null fragment.
                selectTab(1);
            }
        }
        catch (Exception ex) {
            Logger.error(TAG, "onCreateView", ex);
        }

        // Null if inflation threw on the first call.
        return rootView;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A destroyed tab is not kept reachable through the static reference.
        if (current == this) {
            current = null;
        }
    }


    /**
     * Ids other than the three tab views are ignored.
     */
    @Override
    public void onClick(View v)
    {
        try {
            int id = v.getId();
            if (id == ResIdTable.tabTop) {
                selectTab(1);
            }
            else if (id == ResIdTable.tabLiked) {
                selectTab(2);
            }
            else if (id == ResIdTable.tabNew) {
                selectTab(3);
            }
        }
        catch (Exception ex) {
            Logger.error(TAG, "onClick", ex);
        }
    }
}
