/*
 * Runs the search screen. On the first view creation it starts TopSearchTask, which fills the
 * keyword list; an IME search action, a tap on the empty view or a keyword click starts
 * SearchQueryTask, which reads the input text and fills the game list. Each task sets searchMode
 * in onPreExecute, and onItemClick reads it to know whether a position refers to keywords or
 * games. The clear button restarts TopSearchTask, which also empties the input. A picked game is
 * stored in MainApplication.currentGame and added to the recent plays before PlayActivity starts.
 */
package app.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenex.radio.MainApplication;
import com.garvenex.radio.ui.activity.PlayActivity;

import app.adapter.GameAdapter;
import app.adapter.SearchAdapter;
import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.listener.ItemClickListener;
import logging.Logger;
import app.model.Item;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import app.res2.StringRes;

import java.util.ArrayList;

/**
 * Search screen with two modes. TOP_SEARCH lists top keywords; SEARCH_RESULT lists games for the
 * typed query. The mode decides what an item click does.
 */
public class SearchFragment extends Fragment implements View.OnClickListener, ItemClickListener {

    private static final String TAG = SearchFragment.class.getSimpleName();
    private View rootView = null;
    private RecyclerView gameListView = null;
    private LinearLayoutManager gameLayoutManager = null;
    private LinearLayoutManager keywordLayoutManager = null;
    private SearchAdapter keywordAdapter = null;
    private GameAdapter gameAdapter = null;
    private RecyclerView keywordListView = null;
    private EditText searchInput = null;
    private TextView searchTitleView = null;
    private ImageButton clearButton = null;
    private View loadingView = null;
    private View emptyView = null;
    private AppCompatActivity activity = null;
    private Toolbar toolbar = null;

    private ArrayList<Item> games = new ArrayList<>();
    private ArrayList<String> keywords = new ArrayList<>();

    /**
     * Null until the first task's onPreExecute runs; onItemClick treats null the same as
     * SEARCH_RESULT.
     */
    private SearchMode searchMode = null;

    public enum SearchMode {
        TOP_SEARCH, SEARCH_RESULT
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The views are built and TopSearchTask is started only on the first call; later calls
            // return the cached rootView without reloading keywords.
            if (rootView == null) {
                rootView = inflater.inflate(LayoutRes.fragmentSearch, null);

                activity = (AppCompatActivity) requireActivity();
                toolbar = rootView.findViewById(ResIdTable.toolbar);
                toolbar.setNavigationIcon(DrawableRes.backIcon);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            hideSoftKeyboard();
                            // The keyboard is hidden before the back stack is popped.
                            activity.getSupportFragmentManager().popBackStack();
                        } catch (Exception e) {
                            Logger.error(TAG, "onClick", e);
                        }
                    }
                });

                gameListView = rootView.findViewById(ResIdTable.songList);
                gameListView.setHasFixedSize(true);
                gameLayoutManager = new LinearLayoutManager(requireContext());
                gameListView.setLayoutManager(gameLayoutManager);
                // The adapters wrap games and keywords directly. The tasks refill these lists in
                // place and then notify, so the fields must not be reassigned.
                gameAdapter = new GameAdapter(requireContext(), games, gameListView);
                gameListView.setAdapter(gameAdapter);
                gameAdapter.setItemClickListener(this);

                keywordListView = rootView.findViewById(ResIdTable.keywordList);
                keywordListView.setHasFixedSize(true);
                keywordLayoutManager = new LinearLayoutManager(requireContext());
                keywordListView.setLayoutManager(keywordLayoutManager);
                keywordAdapter = new SearchAdapter(requireContext(), keywords, keywordListView);
                keywordListView.setAdapter(keywordAdapter);
                keywordAdapter.setItemClickListener(this);

                searchTitleView = rootView.findViewById(ResIdTable.searchTitle);

                clearButton = rootView.findViewById(ResIdTable.clearButton);
                clearButton.setOnClickListener(this);

                searchInput = rootView.findViewById(ResIdTable.searchInput);
                // Focuses the input as soon as the screen is built.
                searchInput.requestFocus();
                searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        boolean result = false;
                        // Only the search action is handled; returning true consumes it, and any
                        // other action returns false so the default handling applies.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            try {
                                new SearchQueryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                result = true;
                            } catch (Exception e) {
                                Logger.error(TAG, "onEditorAction", e);
                            }
                        }
                        return result;
                    }
                });

                loadingView = rootView.findViewById(ResIdTable.loadingView);
                emptyView = rootView.findViewById(ResIdTable.emptyView);
                emptyView.setOnClickListener(this);

                new TopSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onCreateView", e);
        }
        return rootView;
    }

    /**
     * Loads the top keywords on a pool thread and shows them in the keyword list, switching the
     * screen back to TOP_SEARCH mode.
     */
    private class TopSearchTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... param) {
            ArrayList<String> keywords = null;
            try {
                keywords = GameRepository.getInstance(requireContext()).getSearchKeywords();
            } catch (Exception e) {
                Logger.error(TAG, "doInBackground", e);
            }
            return keywords;
        }

        @Override
        protected void onPostExecute(ArrayList<String> keywords) {
            try {
                // A non-empty list shows only the keyword list. A null or empty list hides just
                // the keyword list and leaves the other views as they were.
                if (keywords != null && keywords.size() != 0) {
                    loadingView.setVisibility(View.GONE);
                    gameListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    keywordListView.setVisibility(View.VISIBLE);

                    // The shared list is refilled in place, because keywordAdapter holds this same
                    // list.
                    SearchFragment.this.keywords.clear();
                    SearchFragment.this.keywords.addAll(keywords);
                    keywordAdapter.notifyDataSetChanged();
                    keywordAdapter.onLoadMoreFinished();
                } else {
                    keywordListView.setVisibility(View.GONE);
                }

                // The Handler is created in onPostExecute on the UI thread, so the extra notify
                // 4000 ms later runs there too, whatever the result was.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keywordAdapter.notifyDataSetChanged();
                    }
                }, 4000);
            } catch (Exception e) {
                Logger.error(TAG, "onPostExecute", e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // onPreExecute runs on the UI thread before the background step, so the mode,
                // title and cleared input change at once, before any keywords arrive.
                searchMode = SearchMode.TOP_SEARCH;
                searchTitleView.setText(StringRes.topSearch);
                clearButton.setVisibility(View.INVISIBLE);
                searchInput.setText("");
            } catch (Exception e) {
                Logger.error(TAG, "onPreExecute", e);
            }
        }
    }

    /**
     * Reads the query from the input on the UI thread, searches games on a pool thread, then shows
     * either the results or the empty view.
     */
    private class SearchQueryTask extends AsyncTask<Void, Void, ArrayList<Item>> {
        private String query = null;

        @Override
        protected ArrayList<Item> doInBackground(Void... param) {
            ArrayList<Item> games = null;
            try {
                // A null or empty query skips the repository and returns null. For a blank input,
                // the title reads the searchFor text followed by two quote marks, the loading view
                // shows, and then the empty view appears with the games cleared.
                if (query != null && !query.isEmpty()) {
                    games = GameRepository.getInstance(requireContext()).searchGamePlays(query);
                }
            } catch (Exception e) {
                Logger.error(TAG, "doInBackground", e);
            }
            return games;
        }

        @Override
        protected void onPreExecute() {
            try {
                searchMode = SearchMode.SEARCH_RESULT;
                keywordListView.setVisibility(View.GONE);

                query = searchInput.getText().toString();
                // For the query chess the title is the searchFor string followed by a space and
                // "chess" in quotes.
                String title = getString(StringRes.searchFor) + " \"" + query + "\"";
                searchTitleView.setText(title);
                clearButton.setVisibility(View.VISIBLE);

                loadingView.setVisibility(View.VISIBLE);
                gameListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                hideSoftKeyboard();
            } catch (Exception e) {
                Logger.error(TAG, "onPreExecute", e);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Item> games) {
            try {
                // Null and empty results both clear earlier games, so no stale results remain
                // behind the empty view.
                if (games == null || games.size() == 0) {
                    loadingView.setVisibility(View.GONE);
                    gameListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    SearchFragment.this.games.clear();
                    gameAdapter.notifyDataSetChanged();
                } else {
                    loadingView.setVisibility(View.GONE);
                    gameListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    SearchFragment.this.games.clear();
                    SearchFragment.this.games.addAll(games);
                    gameAdapter.notifyDataSetChanged();
                }
                // Runs for both outcomes, so the adapter's load-more state always ends once a
                // search finishes.
                gameAdapter.onLoadMoreFinished();
            } catch (Exception e) {
                Logger.error(TAG, "onPostExecute", e);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        try {
            // In TOP_SEARCH a click picks a keyword: it fills the input and runs the search.
            // Otherwise the click picks a game.
            if (searchMode != null && searchMode == SearchMode.TOP_SEARCH) {
                // The position refers to the keyword list here; an empty or null keyword is
                // ignored.
                String query = keywordAdapter.getItem(position);
                if (query == null || query.length() == 0)
                    return;

                searchInput.setText(query);
                new SearchQueryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // In result mode the position refers to the game list, and a null item is ignored.
                Item item = gameAdapter.getItem(position);
                if (item == null)
                    return;

                // The intent carries no extras; the chosen item is put in
                // MainApplication.currentGame and recorded as a recent play before the activity
                // starts.
                MainApplication.currentGame = item;
                GamePlayRepository.getInstance(requireContext()).putRecentGamePlay(item);
                Intent intent = new Intent(requireContext(), PlayActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onClicked", e);
        }
    }

    /**
     * Hides the keyboard for whichever view in the activity has focus, and does nothing when no
     * view is focused.
     */
    public void hideSoftKeyboard() {
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            Logger.error(TAG, "hideSoftKeyboard", e);
        }
    }

    /**
     * A tap on the empty view runs the search again with the current input; the clear button
     * returns to top search, whose onPreExecute empties the input.
     */
    @Override
    public void onClick(View v) {
        try {
            int rid = v.getId();

            if (rid == ResIdTable.emptyView) {
                new SearchQueryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (rid == ResIdTable.clearButton) {
                new TopSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onClick", e);
        }
    }
}
