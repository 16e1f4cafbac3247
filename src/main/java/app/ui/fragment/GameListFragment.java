/*
 * Displays games in a RecyclerView through a GameAdapter that shares this fragment's games list,
 * so each change to that list is followed by an adapter notification. LoadGamesTask fetches a list
 * on the thread pool. Its onPostExecute takes one of three paths: it replaces the list in
 * favourites or recent mode, fills it on the first load, or swaps the load-more footer for the
 * next page. Tapping a game stores it as the current game, records it as a recent play in the
 * background and asks MainActivity to launch PlayActivity. The fragment arguments TOOLBAR, TITLE
 * and SWIPE_BACK control the toolbar and swipe-to-dismiss.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovik.WelvoVik;
import com.garvenex.radio.MainApplication;
import com.garvenex.radio.ui.activity.MainActivity;
import com.garvenex.radio.ui.activity.PlayActivity;

import app.adapter.GameAdapter;
import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.listener.ItemClickListener;
import app.listener.LoadMoreListener;
import app.model.Item;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import logging.Logger;

import java.util.ArrayList;

/**
 * Shows one game list, chosen by mode. listKey loads a predefined list and searchTerm loads a
 * category; favoritesMode or recentMode loads the saved favourite or recent plays instead.
 * pageIndex counts successful paged loads. Predefined and category lists are fetched only while
 * pageIndex is 0, so a later load-more in those modes gets null and only removes the footer row.
 */
public class GameListFragment extends Fragment implements View.OnClickListener, LoadMoreListener, ItemClickListener
{
    private static final String TAG = GameListFragment.class.getSimpleName();
    private View rootView = null;

    private RecyclerView recyclerView = null;
    private GameAdapter adapter = null;
    private LinearLayoutManager layoutManager = null;
    private Toolbar toolbar = null;
    /**
     * Swipe container whose dismiss callback pops the activity's back stack; swiping is turned on
     * only through the SWIPE_BACK argument.
     */
    private WelvoVik swipeLayout = null;
    /**
     * Shown instead of the list when a load that would fill the list returns null or nothing;
     * tapping it starts a new load.
     */
    private View retryView = null;
    private View progressView = null;

    /**
     * Checked before searchTerm, so a fragment given both loads the predefined list.
     */
    private String listKey = null;
    private String searchTerm = null;
    public boolean favoritesMode = false;
    public boolean recentMode = false;

    private int pageIndex = 0;

    /**
     * Passed by reference to the adapter; a null entry at its end is the load-more footer added by
     * onLoadMore.
     */
    private ArrayList<Item> games = new ArrayList<>();


    public GameListFragment() { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try {
            // Views, adapter and the games list are built only once per instance. When the view is
            // recreated, for example on returning from the back stack, the same rootView is
            // returned with its loaded games.
            if (null == rootView) {
                rootView = inflater.inflate(LayoutRes.fragmentSongList, null);
                // Hidden by default; the TOOLBAR argument can show it again below.
                rootView.findViewById(ResIdTable.toolbar).setVisibility(View.GONE);

                swipeLayout = rootView.findViewById(ResIdTable.welvoVik);
                swipeLayout.setSwipeCallBack(new WelvoVik.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        try {
                            // Pops the top entry of the activity's fragment back stack, not this
                            // fragment's child stack.
                            getActivity().getSupportFragmentManager().popBackStack();
                        } catch (Exception ex) {
                            Logger.error(TAG, "onSwiped", ex);
                        }
                    }
                });

                // 툴바 설정
                toolbar = rootView.findViewById(ResIdTable.toolbar);
                // The back icon and its click handler are set only on Lollipop and later, so older
                // versions get no navigation icon from this code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    toolbar.setNavigationIcon(DrawableRes.iconBack);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    });
                }

                // 아댑터 설정
                recyclerView = rootView.findViewById(ResIdTable.recyclerView);
                // Tells RecyclerView that adapter changes do not change its own size, so it need
                // not re-measure itself on each insert or removal.
                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                // The adapter gets the games list itself, and it calls back onLoadMore and
                // onItemClick on this fragment.
                adapter = new GameAdapter(getContext(), games, recyclerView);
                recyclerView.setAdapter(adapter);
                adapter.setLoadMoreListener(this);
                adapter.setItemClickListener(this);
                adapter.setFavouriteListener(new GameAdapter.FavouriteListener() {
                    @Override
                    public void onRemoveFromFavourite(Item playInfo) {
                        super.onRemoveFromFavourite(playInfo);
                        // In favourites mode the list reloads after a removal. refreshIfChanged
                        // reloads only if the repository reports a favourite change.
                        if (GameListFragment.this.favoritesMode) {
                            GameListFragment.this.refreshIfChanged();
                        }
                    }
                });

                progressView = rootView.findViewById(ResIdTable.progress);
                retryView = rootView.findViewById(ResIdTable.retry);
                retryView.setOnClickListener(this);
            }

            // 차트 업데이트
            if (null == adapter || adapter.getItemCount() < 1) {
                // Loads only when nothing is shown yet: on first creation, or when an earlier load
                // left the list empty. A recreated view that kept its games skips the reload.
                new LoadGamesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // 아규먼트 설정
            if (null != getArguments()) {
                // With no arguments, the toolbar stays hidden and swipe keeps its current setting.
                // TOOLBAR false hides the toolbar; true shows it and applies TITLE only when TITLE
                // is non-empty.
                if (!getArguments().getBoolean("TOOLBAR"))
                    toolbar.setVisibility(View.GONE);
                else {
                    toolbar.setVisibility(View.VISIBLE);
                    String title = getArguments().getString("TITLE");
                    if (null != title && 0 != title.length())
                        toolbar.setTitle(title);
                }
                // Swipe-to-dismiss needs both the SWIPE_BACK flag and KitKat or later; otherwise
                // it is turned off.
                if (getArguments().getBoolean("SWIPE_BACK") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    swipeLayout.setEnableSwipe(true);
                else
                    swipeLayout.setEnableSwipe(false);
            }
        }
        catch (Exception ex) {
            Logger.error(TAG, "onCreateView", ex);
        }

        return rootView;
    }


    @Override
    public void onItemClick(int position)
    {
        try {
            Item game = adapter.getItem(position);
            if (null != game) {
                // The current game is set before PlayActivity is launched. SaveGameTask records
                // the play on a pool thread, and the launch does not wait for it.
                MainApplication.currentGame = game;
                new SaveGameTask(game).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                Intent intent = new Intent(getContext(), PlayActivity.class);
                ((MainActivity)getActivity()).launchGame(intent);
            }
        }
        catch (Exception ex) {
            Logger.error(TAG, "onClicked", ex);
        }
    }


    @Override
    public void onLoadMore()
    {
        try {
            // Appends the null footer row that onPostExecute later removes or replaces. The insert
            // notification is posted to the RecyclerView's queue, so it runs after the current
            // callback returns rather than inside it.
            games.add(null);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adapter.notifyItemInserted(GameListFragment.this.games.size() - 1);
                    } catch (Exception ex) {
                        Logger.error(TAG, "onLoadMore", ex);
                    }
                }
            });
            new LoadGamesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception ex) {
            Logger.error(TAG, "onLoadMore", ex);
        }
    }


    /**
     * Reloads only when the active mode's change flag is set in GamePlayRepository. The flag is
     * cleared before the load starts, so each recorded change leads to one reload. Does nothing
     * before the view is built, while rootView is still null.
     */
    public void refreshIfChanged()
    {
        try {
            if (null != rootView) {
                boolean reload = false;
                if (favoritesMode && GamePlayRepository.getInstance(getActivity()).hasFavouriteChange()) {
                    GamePlayRepository.getInstance(getActivity()).resetFavouriteChange();
                    reload = true;
                }
                if (recentMode && GamePlayRepository.getInstance(getActivity()).hasRecentChange()) {
                    GamePlayRepository.getInstance(getActivity()).resetRecentChange();
                    reload = true;
                }
                if (reload) {
                    new LoadGamesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
        catch (Exception ex) {
            Logger.error(TAG, "haveCurrentSelected", ex);
        }
    }


    /**
     * These fields are read in doInBackground, so a setter takes effect on the next load;
     * CategoryFragment and SelectionTabFragment call them before the fragment is shown.
     */
    public void setSearchTerm(String term) { this.searchTerm = term; }
    public void setFavoritesMode(boolean favoritesMode) { this.favoritesMode = favoritesMode; }
    public void setListKey(String key) { this.listKey = key; }
    public void setRecentMode(boolean recentMode) { this.recentMode = recentMode; }


    @Override
    public void onClick(View view)
    {
        try {
            if (view.getId() == ResIdTable.retry) {
                // Retry starts a fresh load; onPreExecute shows the progress view again while the
                // list is still empty.
                new LoadGamesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        catch (Exception ex) {
            Logger.error(TAG, "onClick", ex);
        }
    }


    // ============================================================================
    private class LoadGamesTask extends AsyncTask<Void, Void, ArrayList<Item>>
    {
        @Override
        protected ArrayList<Item> doInBackground(Void... params)
        {
            // Returns null when no source applies or a fetch throws; onPostExecute treats null the
            // same as an empty list.
            ArrayList<Item> games = null;
            try {
                // 추천리스트 얻기
                if (0 == pageIndex) {
                    if (null != listKey && 0 != listKey.length()) {
                        games = GameRepository.getInstance(getContext()).getGamePlaysByPredefine(listKey);
                    }
                    else if(null != searchTerm && 0 != searchTerm.length()) {
                        games = GameRepository.getInstance(getContext()).getGamePlaysByCategory(searchTerm);
                    }
                }

                // 즐겨찾기 또는 최근에 이용한 리스트 얻기
                if (GameListFragment.this.favoritesMode) {
                    games = GamePlayRepository.getInstance(getContext()).getFavouriteGamePlays();
                }
                else if (GameListFragment.this.recentMode) {
                    games = GamePlayRepository.getInstance(getContext()).getRecentGamePlays();
                }
            }
            catch (Exception ex) {
                Logger.error(TAG, "doInBackground", ex);
            }
            return games;
        }


        @Override
        protected void onPostExecute(ArrayList<Item> games)
        {
            try {
                // Favourites and recent results replace the whole list, footer included, and never
                // advance pageIndex. An empty result shows the retry view even if the list had
                // games before.
                if (favoritesMode || recentMode) {
                    if (null == games || 0 == games.size()) {
                        progressView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        retryView.setVisibility(View.VISIBLE);
                        return;
                    }

                    progressView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    retryView.setVisibility(View.GONE);

                    GameListFragment.this.games.clear();
                    GameListFragment.this.games.addAll(games);
                    GameListFragment.this.adapter.notifyDataSetChanged();
                    GameListFragment.this.adapter.onLoadMoreFinished();
                    return;
                }
                else if (0 == adapter.getItemCount()) {
                    // First page: the list is empty, so there is no footer to remove. pageIndex
                    // moves to 1 only on a non-empty result, so a retry after an empty result
                    // fetches the first page again.
                    if (null == games || 0 == games.size()) {
                        progressView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        retryView.setVisibility(View.VISIBLE);
                        return;
                    }

                    ++GameListFragment.this.pageIndex;
                    progressView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    retryView.setVisibility(View.GONE);

                    GameListFragment.this.games.addAll(games);
                    GameListFragment.this.adapter.notifyDataSetChanged();
                    GameListFragment.this.adapter.onLoadMoreFinished();
                    return;
                }
                else {
                    // Load-more path: the list ends with the null footer added by onLoadMore.
                    if (null == games || 0 == games.size()) {
                        // Drops the null footer. After removal, size() equals the removed index:
                        // with 20 games plus the footer (21 items) it removes index 20 and the
                        // size becomes 20.
                        GameListFragment.this.games.remove(GameListFragment.this.games.size() - 1);
                        adapter.notifyItemRemoved(GameListFragment.this.games.size());
                        return;
                    }

                    // The footer is removed before the new page is added, so the first new game
                    // takes the index the footer held.
                    ++GameListFragment.this.pageIndex;
                    GameListFragment.this.games.remove(GameListFragment.this.games.size() - 1);
                    GameListFragment.this.adapter.notifyItemRemoved(GameListFragment.this.games.size());

                    // offsetStart is the index of the first new game, e.g. 20 when 20 games were
                    // already shown.
                    int offsetStart = GameListFragment.this.games.size();
                    GameListFragment.this.games.addAll(games);
                    GameListFragment.this.adapter.notifyItemInserted(offsetStart);
                    // Called on each path that adds games; the empty load-more path above removes
                    // the footer without calling it.
                    GameListFragment.this.adapter.onLoadMoreFinished();
                }

            }
            catch (Exception ex) {
                Logger.error(TAG, "onPostExecute", ex);
            }
        }


        @Override
        protected void onPreExecute()
        {
            try {
                // The progress view replaces the list only while nothing is shown; later loads
                // leave the list visible.
                if (null == adapter || 0 == adapter.getItemCount()) {
                    progressView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                }
            }
            catch (Exception ex) {
                Logger.error(TAG, "onPreExecute", ex);
            }
        }
    }


    // ============================================================================
    private class SaveGameTask extends AsyncTask<Void, Void, Void>
    {
        private Item game = null;
        public SaveGameTask(Item game) {
            this.game = game;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try {
                // Runs on the thread pool, so recording the recent play does not block the UI
                // thread while the game launches.
                GamePlayRepository.getInstance(getContext()).putRecentGamePlay(game);
                GameRepository.getInstance(getContext()).isGamePlayPlayed(game.id);
            }
            catch (Exception ex) {
                Logger.error(TAG, "doInBackground", ex);
            }
            return null;
        }
    }
}
