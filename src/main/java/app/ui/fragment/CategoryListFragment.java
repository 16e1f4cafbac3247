/*
 * Loads game categories on a background AsyncTask and shows them in a two-column RecyclerView,
 * switching between the loading, list and retry views. Creating the view, tapping retry and the
 * adapter's load-more callback each start a GameLoadTask. The task's pre and post hooks run on the
 * main thread and use the adapter's item count to decide between a first load and an appended
 * page. categoryList is shared with the adapter, so every change to it is followed by a matching
 * notify call. Tapping a category pushes a GameListFragment for that category's tag onto the back
 * stack.
 */
package app.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.game.GameRepository;
import app.listener.ItemClickListener;
import app.listener.LoadMoreListener;
import logging.Logger;
import app.model.Tag;
import app.res2.AnimRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;

import java.util.ArrayList;

/**
 * Two-column grid of game categories, with a trailing loading row during load-more and a retry
 * view for an empty first load.
 */
public class CategoryListFragment extends Fragment implements View.OnClickListener, LoadMoreListener, ItemClickListener {
    private static final String TAG = CategoryListFragment.class.getSimpleName();
    /**
     * Kept across onCreateView calls, so the grid and its loaded items are reused instead of
     * rebuilt.
     */
    private View rootView = null;
    private RecyclerView recyclerView = null;
    private CategoryAdapter adapter = null;
    /**
     * Declared as LinearLayoutManager, which GridLayoutManager extends; only the grid instance is
     * ever assigned here.
     */
    private LinearLayoutManager layoutManager = null;
    private View retryView = null;
    private View loadingView = null;
    /**
     * Counts non-empty loads. doInBackground fetches only while this is 0, so every later load
     * returns null.
     */
    private int pageNumber = 0;
    /**
     * Backing list shared with the adapter. During load-more a trailing null marks the loading
     * row.
     */
    private ArrayList<Tag> categoryList = new ArrayList<>();

    public CategoryListFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The view and adapter are built once and reused on later calls.
            if (rootView == null) {
                rootView = inflater.inflate(LayoutRes.gameList, null);
                // The shared game list layout has a header that this grid does not use.
                rootView.findViewById(ResIdTable.gameListHeader).setVisibility(View.GONE);

                recyclerView = rootView.findViewById(ResIdTable.gameListRecycler);
                // Tells RecyclerView that its own size does not depend on the adapter contents.
                recyclerView.setHasFixedSize(true);

                layoutManager = new GridLayoutManager(requireContext(), 2);
                recyclerView.setLayoutManager(layoutManager);

                // The adapter holds categoryList itself, so this fragment changes items through
                // that list and then reports each change with a notify call.
                adapter = new CategoryAdapter(requireContext(), categoryList, recyclerView);
                recyclerView.setAdapter(adapter);

                // The adapter calls back into this fragment for paging and taps.
                adapter.setOnLoadMoreListener(this);
                adapter.setOnItemClickListener(this);

                loadingView = rootView.findViewById(ResIdTable.gameListLoading);
                retryView = rootView.findViewById(ResIdTable.gameListRetry);
                retryView.setOnClickListener(this);
            }

            // Loads again on every view creation while adapter.getItemCount() is below 1.
            if (adapter == null || adapter.getItemCount() < 1) {
                // THREAD_POOL_EXECUTOR runs the load alongside other AsyncTasks instead of queuing
                // it behind them on the default serial executor.
                new GameLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } catch (Exception e) {
            Logger.error(TAG, "onCreateView", e);
        }
        return rootView;
    }

    @Override
    public void onItemClick(final int position) {
        try {
            Tag category = adapter.getItem(position);
            // A null item opens nothing.
            if (category != null) {
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                // The category name becomes the new list's title, and its tag becomes the search
                // term set two lines below.
                bundle.putString("TITLE", category.name);
                bundle.putBoolean("TOOLBAR", true);
                bundle.putBoolean("SWIPE_BACK", true);
                GameListFragment fragment = new GameListFragment();
                fragment.setArguments(bundle);
                fragment.setSearchTerm(category.tag);
                // The four animations cover entering, exiting, and the reverse pair that plays
                // when Back pops this transaction.
                transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
                // add leaves this fragment and its view in place underneath, so the grid is still
                // loaded when the list is popped.
                transaction.add(ResIdTable.fragmentContainer, fragment, GameListFragment.class.getSimpleName());
                // Added to the back stack under GAME_CATE, so Back returns to this grid.
                transaction.addToBackStack("GAME_CATE");
                transaction.commit();
            }
        } catch (Exception e) {
            Logger.error(TAG, "onClicked", e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            // Placeholder item for the loading row
            categoryList.add(null);
            // The adapter is notified on a later main-loop pass, after the null is already in the
            // list; size minus 1 is its index.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adapter.notifyItemInserted(categoryList.size() - 1);
                    } catch (Exception e) {
                        Logger.error(TAG, "onLoadMore", e);
                    }
                }
            });
            // Once pageNumber is above 0 this load returns null, and onPostExecute then removes
            // the placeholder again.
            new GameLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Logger.error(TAG, "onLoadMore", e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == ResIdTable.gameListRetry) {
                // Retry runs the same task; onPreExecute sees zero items and shows the loading
                // view again.
                new GameLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onClick", e);
        }
    }

    /**
     * A non-static inner class, so each task works on the fragment's fields: doInBackground reads
     * pageNumber off the main thread, while the pre and post hooks change views and categoryList
     * on it.
     */
    private class GameLoadTask extends AsyncTask<Void, Void, ArrayList<Tag>> {
        @Override
        protected void onPreExecute() {
            try {
                // The full-screen loading state is shown only while nothing is listed; load-more
                // keeps the grid visible.
                if (adapter == null || adapter.getItemCount() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.error(TAG, "onPreExecute", e);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Tag> categories) {
            try {
                // A zero here takes the first-load path. Otherwise the last entry is taken to be
                // the null added by onLoadMore.
                if (adapter.getItemCount() == 0) {
                    // A failed or empty first load shows only the retry view.
                    if (categories == null || categories.size() == 0) {
                        loadingView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        retryView.setVisibility(View.VISIBLE);
                    }  else {
                        // Counted only on a non-empty result, so a failed first load retries page
                        // 0.
                        pageNumber++;
                        loadingView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        retryView.setVisibility(View.GONE);

                        // Appended to the list the adapter already holds; the grid was empty, so
                        // one notifyDataSetChanged refreshes it.
                        categoryList.addAll(categories);
                        adapter.notifyDataSetChanged();
                        adapter.resetLoadingState();
                    }
                } else {
                    if (categories == null || categories.size() == 0) {
                        // The placeholder is removed even when no new items arrived.
                        categoryList.remove(categoryList.size() - 1);
                        // After the removal, size() equals the placeholder's old index. For
                        // example, 11 entries with the placeholder at 10 leave a size of 10, the
                        // position reported as removed.
                        adapter.notifyItemRemoved(categoryList.size());
                    } else {
                        pageNumber++;
                        // The placeholder comes out before the new items are appended, so it never
                        // sits between old and new entries.
                        categoryList.remove(categoryList.size() - 1);
                        adapter.notifyItemRemoved(categoryList.size());
                        // Insert position, taken after the placeholder is removed: 10 items plus
                        // the placeholder make 11, removal leaves 10, and the new items start at
                        // index 10.
                        int size = categoryList.size();

                        categoryList.addAll(categories);
                        adapter.notifyItemInserted(size);
                        adapter.resetLoadingState();
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "onPostExecute", e);
            }
        }

        @Override
        protected ArrayList<Tag> doInBackground(Void... params) {
            try {
                // Only the first page is fetched; any later call returns null, which ends paging.
                if (pageNumber == 0) {
                    // requireContext throws when the fragment is detached; that exception is
                    // caught below and also yields null.
                    return GameRepository.getInstance(requireContext()).getGameCategories();
                }
            } catch (Exception e) {
                Logger.error(TAG, "doInBackground", e);
            }
            // Null on failure; on a first load this shows the retry view.
            return null;
        }
    }
}
