/*
 * Builds a screen of four swipeable pages under a toolbar that becomes the activity's action bar,
 * with a tab strip linked to the pager. setupViewPager adds the pages to TabPagerAdapter in a
 * fixed order, and each addFragment call also appends that page's title to tabTitles, so index i
 * is page i in the pager, the tab strip, the icon list and the title list. The activity title
 * follows the selected page through the page-change listener and is restored in onResume. The view
 * hierarchy is built once and reused on later onCreateView calls.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import app.res2.StringRes;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class PagerFragment extends Fragment
{
    private static final String TAG = PagerFragment.class.getSimpleName();

    private View rootView = null;
    private Toolbar toolbar = null;
    private TabLayout tabLayout = null;
    private ViewPager viewPager = null;
    private TabPagerAdapter pagerAdapter = null;

    private AppCompatActivity activity = null;
    /**
     * Owned by this fragment but filled by the adapter, so the page listener and onResume can read
     * a page's title by its position.
     */
    private List<String> tabTitles = new ArrayList<>();

    public PagerFragment() { }


    /**
     * Needs four tabs at positions 0 to 3, so it must run after setupWithViewPager. getTabAt
     * returns null for a missing position; the resulting exception is logged and leaves the
     * remaining icons unset.
     */
    private void setupTabIcons()
    {
        try {
            tabLayout.getTabAt(0).setIcon(DrawableRes.iconTab0);
            tabLayout.getTabAt(1).setIcon(DrawableRes.iconTab1);
            tabLayout.getTabAt(2).setIcon(DrawableRes.iconTab2);
            tabLayout.getTabAt(3).setIcon(DrawableRes.iconTab3);
        }
        catch (Exception ex) {
            Logger.error(TAG, "setupTabIcons", ex);
        }
    }


    /**
     * The order of the addFragment calls fixes the page order, the tab icon order and the title
     * order.
     */
    private void setupViewPager(ViewPager viewPager)
    {
        try {
            // Pages are added through this fragment's own FragmentManager.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            pagerAdapter.addFragment(new MainTabFragment(), getString(StringRes.tabTitle0));
            pagerAdapter.addFragment(new CategoryFragment(), getString(StringRes.tabTitle1));
            pagerAdapter.addFragment(new SelectionTabFragment(), getString(StringRes.tabTitle2));
            pagerAdapter.addFragment(new LoginFragment(), getString(StringRes.tabTitle3));
            // Set after all pages are added, so the pager starts with the full count of four.
            viewPager.setAdapter(pagerAdapter);
        }
        catch (Exception ex) {
            Logger.error(TAG, "setupViewPager", ex);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try {
            if (null == rootView) {
                rootView = inflater.inflate(LayoutRes.fragmentPager, null);

                activity = (AppCompatActivity) getActivity();
                toolbar = rootView.findViewById(ResIdTable.toolbar);
                // Makes this toolbar the action bar, so the activity.setTitle calls below show on
                // it.
                activity.setSupportActionBar(toolbar);

                viewPager = rootView.findViewById(ResIdTable.viewPager);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            // Keeps the activity title in step with the page. A
                            // SelectionTabFragment has its lists refreshed whenever its page is
                            // shown.
                            String title = PagerFragment.this.tabTitles.get(position);
                            PagerFragment.this.activity.setTitle(title);
                            // Returns the stored instance for the page rather than creating a new
                            // one.
                            Fragment fragment = PagerFragment.this.pagerAdapter.getItem(position);
                            if (null != fragment && fragment instanceof SelectionTabFragment) {
                                ((SelectionTabFragment)fragment).refreshLists();
                            }
                        } catch (Exception ex) {
                            Logger.error(TAG, "onPageSelected", ex);
                        }
                    }
                });
                // Keeps up to four pages on each side of the current one alive. With four pages in
                // total, every page stays created once built, so swiping does not tear down their
                // views.
                viewPager.setOffscreenPageLimit(4);
                setupViewPager(viewPager);

                tabLayout = rootView.findViewById(ResIdTable.tabLayout);
                // Creates one tab per adapter page; since getPageTitle returns null, the tabs get
                // no text.
                tabLayout.setupWithViewPager(viewPager);
                setupTabIcons();
            }
        }
        catch (Exception ex) {
            Logger.error(TAG, "onCreateView", ex);
        }

        return rootView;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        try {
            // Returns -1 when no tab is selected; tabTitles.get(-1) then throws and the title is
            // left unchanged. A null tabLayout, after a failed onCreateView, is logged in the same
            // way.
            int index = tabLayout.getSelectedTabPosition();
            String title = tabTitles.get(index);
            activity.setTitle(title);
        }
        catch (Exception ex) {
            Logger.error(TAG, "onResume", ex);
        }
    }


    /**
     * Inner, not static, so addFragment can append to the outer tabTitles list. getItem hands back
     * the fragments added up front instead of building new ones.
     */
    class TabPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Stays 0 if reading the size throws, so the pager then shows no pages.
            int count = 0;
            try {
                count = fragments.size();
            }
            catch (Exception ex) {
                Logger.error(TAG, "getCount", ex);
            }
            return count;
        }


        @Override
        public CharSequence getPageTitle(int position)
        {
            // Tabs carry only the icons set by setupTabIcons.
            return null;
        }


        @Override
        public Fragment getItem(int position)
        {
            // An out-of-range position is logged and yields null.
            Fragment fragment = null;
            try {
                fragment = fragments.get(position);
            }
            catch (Exception ex) {
                Logger.error(TAG, "getItem", ex);
            }
            return fragment;
        }

        /**
         * Appends to both lists together so they keep the same length and order.
         */
        public void addFragment(Fragment fragment, String title)
        {
            try {
                fragments.add(fragment);
                PagerFragment.this.tabTitles.add(title);
            }
            catch (Exception ex) {
                Logger.error(TAG, "addFragment", ex);
            }
        }
    }
}
