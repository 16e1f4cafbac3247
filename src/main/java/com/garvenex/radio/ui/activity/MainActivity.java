/*
 * Home screen. It hosts a PagerFragment, opens a SearchFragment from the menu, and starts
 * PlayActivity through gameLauncher so every game's result reaches one callback. When
 * SplashActivity left a pending game, it shows the ad view and a countdown; on timeout the
 * countdown copies pendingGame into currentGame and starts play, while SaveGameTask records the
 * game in the background. On a 999 result the user is offered the rating dialog once; after that,
 * each return shows the "close_game" interstitial, which is preloaded in onCreate and preloaded
 * again after every close. At the root, back must be pressed twice within 2 s to exit.
 */
package com.garvenex.radio.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;

import app.ads3.AdsListener;
import app.ads3.AdsManager;
import app.dialog.ConfirmDialog;
import app.dialog.CountdownDialog;
import app.ui.fragment.PagerFragment;
import app.ui.fragment.SearchFragment;
import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.model.Item;
import app.rating.RatingStore;
import app.res2.AnimRes;
import app.res2.LayoutRes;
import res.MenuRes;
import app.res2.ResIdTable;

import com.garvenex.radio.MainApplication;

import logging.Logger;

public class MainActivity extends BaseActivity {
    private final static String TAG = "MainActivity";
    /**
     * True for 2 s after the first back press with an empty back stack. A second press inside that
     * window exits.
     */
    private boolean backPressedOnce = false;
    /**
     * The result callback looks the view up itself when onCreate has not set it yet.
     */
    private View adView = null;
    /**
     * Registered in a field initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> gameLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            try {
                if (adView == null) {
                    adView = findViewById(ResIdTable.adView);
                }
                // Hidden on any result, so the pending-game ad view only stays up until the first
                // game returns.
                adView.setVisibility(View.GONE);
                // 999 is the result PlayActivity sets when the game is closed
                if (result.getResultCode() == 999) {
                    RatingStore ratingStore = RatingStore.getInstance(context);
                    boolean showRating = false;
                    // The rating dialog is offered only while the store has neither a confirmation
                    // nor an earlier suggestion.
                    if (!(ratingStore.isConfirmed() || ratingStore.isSuggested())) {
                        showRating = true;
                    }
                    if (showRating) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setConfig(MainApplication.adSettings);
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                try {
                                    ratingStore.markConfirmed();
                                } catch (Exception e) {
                                    Logger.error(TAG, "onActivityResult", e);
                                }
                            }
                        });
                        confirmDialog.show();
                        // Marked as suggested as soon as the dialog is shown, whatever the user
                        // picks. This means it never appears again, and later returns take the
                        // interstitial branch.
                        ratingStore.markSuggested();
                    } else {
                        //show interstitial ad if allowed
                        if (AdsManager.getInstance().isInterstitialShouldShow("close_game")) {
                            showAd(MainActivity.this, "close_game", new AdsListener() {
                                @Override
                                public void onClosed() {
                                    super.onClosed();
                                    try {
                                        // The used ad is released before a new one is preloaded,
                                        // so the next game return has a fresh one.
                                        releaseAd("close_game");
                                        preloadAd(MainActivity.this, "close_game");
                                    } catch (Exception e) {
                                        Logger.error(TAG, "onActivityResult", e);
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "onActivityResult", e);
            }
        }
    });

    /**
     * The fragment is added on top of the pager rather than replacing it, and its transaction goes
     * on the back stack. Back therefore pops it through the count > 0 branch of onBackPressed.
     */
    private void openSearchFragment() {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            SearchFragment fragment = new SearchFragment();
            ft.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.appear, AnimRes.popExit);
            ft.add(ResIdTable.fragmentContainer, fragment, SearchFragment.class.getSimpleName());
            ft.addToBackStack("SEARCH");
            ft.commit();
        } catch (Exception e) {
            Logger.error(TAG, "openSearchFragment", e);
        }
    }

    public void launchGame(Intent intent) {
        try {
            gameLauncher.launch(intent);
        } catch (Exception e) {
            Logger.error(TAG, "onCreate", e);
        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug(TAG, "onBackPressed");
        try {
            // When fragments such as search are on the back stack, back pops them normally,
            // without the double-press rule.
            int count = this.getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                super.onBackPressed();
            } else {
                if (backPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // The Handler is bound to the main looper. Presses at 0 s and 1.5 s exit the app;
                // presses at 0 s and 2.5 s show the toast twice, because the flag was reset at 2
                // s.
                Handler handler = new Handler();
                final Runnable resetBackPressed = new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                };
                handler.postDelayed(resetBackPressed, 2000);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onBackPressed", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(LayoutRes.activityMain);
            adView = findViewById(ResIdTable.adView);
            //show the view only while a game is pending
            if (MainApplication.pendingGame != null) {
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.GONE);
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            PagerFragment fragment = new PagerFragment();
            ft.replace(ResIdTable.fragmentContainer, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ft.commit();

            //preload interstitial ad
            preloadAd(this, "close_game");

            //show countdown dialog
            if (MainApplication.pendingGame != null) {
                CountdownDialog countdownDialog = new CountdownDialog(context);
                countdownDialog.setGame(MainApplication.pendingGame);
                countdownDialog.setListener(new CountdownDialog.CountdownListener() {
                    @Override
                    public void onTimeout() {
                        super.onTimeout();
                        try {
                            // PlayActivity reads only currentGame, so the pending game is copied
                            // there before launch.
                            MainApplication.currentGame = MainApplication.pendingGame;
                            Intent intent = new Intent(context, PlayActivity.class);
                            launchGame(intent);
                        } catch (Exception e) {
                            Logger.error(TAG, "onCreate", e);
                        }
                    }
                });
                countdownDialog.show();

                //execute pending game task
                SaveGameTask saveGameTask = new SaveGameTask(MainApplication.pendingGame);
                // Runs on the thread pool, alongside the countdown and not after it.
                saveGameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(MenuRes.menuMain, menu);
        } catch (Exception e) {
            Logger.error(TAG, "onCreateOptionsMenu", e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == ResIdTable.actionSearch) {
                openSearchFragment();
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the pending game off the main thread. It puts the game into recent plays, then calls
     * GameRepository.isGamePlayPlayed with its id; any failure is logged.
     */
    private class SaveGameTask extends AsyncTask<Void, Void, Void> {
        private Item game = null;

        public SaveGameTask(Item game) {
            this.game = game;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                GamePlayRepository.getInstance(context).putRecentGamePlay(game);
                GameRepository.getInstance(context).isGamePlayPlayed(game.id);
            } catch (Exception e) {
                Logger.error(TAG, "doInBackground", e);
            }
            return null;
        }
    }
}
