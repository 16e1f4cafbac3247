/*
 * Full-screen game player. It reads MainApplication.currentGame, picks a landscape or portrait
 * layout from its orientation, and loads its url into a WebView with JavaScript and DOM storage
 * on. "host_original" games are loaded in every onResume and replaced by about:blank in onPause.
 * Games with any other non-null mode first run PrepareGameTask, which fetches hostUrl if it is
 * missing, and are then loaded once. In "link_noads" mode, AdBlockWebViewClient answers requests
 * whose host appears in hostUrl with an empty body and may show the "play_game" interstitial. Back
 * is ignored, so the close dialog is the only exit; it sets result 999 for MainActivity's
 * callback. The favourite button toggles the game in GamePlayRepository.
 */
package com.garvenex.radio.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads3.AdsListener;
import app.ads3.AdsManager;
import app.dialog.ExitChoiceDialog;
import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.model.Item;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import app.res2.StringRes;

import com.garvenex.radio.MainApplication;

import host.HostResolver;
import logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class PlayActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = PlayActivity.class.getSimpleName();
    private WebView webView = null;
    private ImageView favoriteIcon = null;

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == ResIdTable.btnClose) {
                ExitChoiceDialog exitChoiceDialog = new ExitChoiceDialog(this);
                exitChoiceDialog.setListener(new ExitChoiceDialog.ExitChoiceListener() {
                    @Override
                    public void onSecondClick() {
                        try {
                            // The result is set before finish so the caller receives it.
                            setResult(999);
                            finish();
                        } catch (Exception e) {
                            Log.e(TAG, "onPause", e);
                        }
                    }
                });
                exitChoiceDialog.show();
            } else if (id == ResIdTable.btnFavorite) {
                //Mark Favorite procedure
                GamePlayRepository gamePlayRepository = GamePlayRepository.getInstance(context);
                // A stored favourite entry for the id means the game is already a favourite, so
                // the click removes it. Otherwise the click adds it, and only adding starts
                // FavoriteTask. If currentGame is null, this throws and the outer catch logs it.
                if (gamePlayRepository.getFavouriteGamePlay(MainApplication.currentGame.id) != null) {
                    gamePlayRepository.removeFavouriteGamePlay(MainApplication.currentGame, true);
                    // Puts the game name into the localised template.
                    String msg = String.format(context.getString(StringRes.favoriteRemoved), MainApplication.currentGame.name);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    favoriteIcon.setImageResource(DrawableRes.icFavoriteOff);
                } else {
                    gamePlayRepository.putFavouriteGamePlay(MainApplication.currentGame, true);
                    String msg = String.format(context.getString(StringRes.favoriteAdded), MainApplication.currentGame.name);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    favoriteIcon.setImageResource(DrawableRes.icFavoriteOn);
                    FavoriteTask task = new FavoriteTask(MainApplication.currentGame);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onClick", e);
        }
    }

    /**
     * Captures the Item at click time, so a later change to currentGame does not affect it. It
     * calls isGamePlayLiked with that id on a pool thread.
     */
    private class FavoriteTask extends AsyncTask<Void, Void, Void> {
        private Item game = null;

        public FavoriteTask(Item game) {
            this.game = game;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                GameRepository.getInstance(context).isGamePlayLiked(game.id);
            } catch (Exception e) {
                Logger.error(TAG, "doInBackground", e);
            }
            return null;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature must run before setContentView, which happens further down.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //hide statusbar and product_navigation_bar_buttons
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // hide everything
                final View decorView = getWindow().getDecorView();
                // Whenever the system brings the bars back (the FULLSCREEN bit is cleared), the
                // same immersive flags are applied again so the game stays full screen.
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            try {
                                decorView.setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // hide everything
                            } catch (Exception e) {
                                Log.e(TAG, "onCreate", e);
                            }
                        }
                    }
                });
            }
            //Orientation change
            if (MainApplication.currentGame != null) {
                if (MainApplication.currentGame.orientation != null) {
                    if (MainApplication.currentGame.orientation.equals("landscape")) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        setContentView(LayoutRes.activityPlayLand);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setContentView(LayoutRes.activityPlay);
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setContentView(LayoutRes.activityPlay);
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(LayoutRes.activityPlay);
            }
            //handle click event
            findViewById(ResIdTable.btnClose).setOnClickListener(this);
            //get webview
            webView = findViewById(ResIdTable.webView);
            favoriteIcon = findViewById(ResIdTable.btnFavorite);
            favoriteIcon.setOnClickListener(this);
            //load interstital ad
            preloadAd(this, "play_game");
            //execute pending game task
            if (MainApplication.currentGame != null) {
                // With a null mode, neither path loads the page. "host_original" is loaded by
                // onResume instead, so only the remaining modes go through PrepareGameTask here.
                if (MainApplication.currentGame.mode != null && !MainApplication.currentGame.mode.equals("host_original")) {
                    PrepareGameTask task = new PrepareGameTask();
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    //show favorite icon or not?
                    GamePlayRepository gamePlayRepository = GamePlayRepository.getInstance(context);
                    // The icon starts from the stored state, so it matches what the click handler
                    // will toggle.
                    if (gamePlayRepository.getFavouriteGamePlay(MainApplication.currentGame.id) != null) {
                        favoriteIcon.setImageResource(DrawableRes.icFavoriteOn);
                    } else {
                        favoriteIcon.setImageResource(DrawableRes.icFavoriteOff);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (MainApplication.currentGame != null) {
                // Only "host_original" games are unloaded while paused. onResume loads them again
                // from the start, whereas other modes keep their page across a pause.
                if (MainApplication.currentGame.mode != null && MainApplication.currentGame.mode.equals("host_original")) {
                    if (webView != null) {
                        webView.loadUrl("about:blank");
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onPause", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (MainApplication.currentGame != null) {
                if (MainApplication.currentGame.mode != null && MainApplication.currentGame.mode.equals("host_original")) {
                    // Runs on every resume, including the first one right after onCreate.
                    loadGame();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onResume", e);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // The immersive flags are applied again when the window regains focus, for example
            // after a dialog closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
                this.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } catch (Exception e) {
            Log.e(TAG, "onWindowFocusChanged", e);
        }
    }

    @Override
    public void onBackPressed() {
        // back is ignored; the close button leaves the game
    }

    @Override
    public void finish() {
        if (webView != null) {
            // Replaces the game page before the activity goes, so the page stops running.
            webView.loadUrl("about:blank");
        }
        super.finish();
    }

    /**
     * Applies the client and settings on each call and then loads currentGame.url. It is called
     * from onResume or from PrepareGameTask on the main thread. A null currentGame throws, and the
     * catch logs it.
     */
    private void loadGame() {
        try {
            if (webView == null) {
                webView = findViewById(ResIdTable.webView);
            }
            webView.setWebChromeClient(new WebChromeClient());
            // Routes every request through shouldInterceptRequest below.
            webView.setWebViewClient(new AdBlockWebViewClient());
            webView.requestFocusFromTouch();
            webView.setScrollContainer(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            WebSettings settings = webView.getSettings();
            // Together with overview mode, the page lays out at its own width and is scaled to fit
            // the screen.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(false);
            settings.setDisplayZoomControls(false);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setSupportMultipleWindows(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabasePath(getFilesDir().getAbsolutePath() + "/webview");

            //load game...
            webView.loadUrl(MainApplication.currentGame.url);
        } catch (Exception e) {
            Log.e(TAG, "onResume", e);
        }
    }

    public class AdBlockWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse webResourceResponse = null;
            try {
                if (MainApplication.currentGame != null) {
                    if (MainApplication.currentGame.mode != null && MainApplication.currentGame.mode.equals("link_noads")) {
                        // A zero-length body, so the matched request loads nothing.
                        final InputStream emptyInput = new ByteArrayInputStream("".getBytes());
                        Log.e(TAG, "URL: " + request.getUrl().getHost());
                        if (MainApplication.hostUrl != null) {
                            // A substring test: a request host counts as a match if it appears
                            // anywhere in the hostUrl string.
                            if (MainApplication.hostUrl.contains(request.getUrl().getHost())) {
                                //show ad
                                if (AdsManager.getInstance().isInterstitialShouldShow("play_game")) {
                                    showAd(PlayActivity.this, "play_game", new AdsListener() {
                                        @Override
                                        public void onClosed() {
                                            super.onClosed();
                                            try {
                                                releaseAd("play_game");
                                                preloadAd(PlayActivity.this, "play_game");
                                            } catch (Exception e) {
                                                Log.e(TAG, "onClosed", e);
                                            }
                                        }
                                    });
                                }
                                //requests to listed hosts get an empty response
                                webResourceResponse = new WebResourceResponse("text/plain", "utf-8", emptyInput);
                                return webResourceResponse;
                            }
                        }
                    }
                }
                webResourceResponse = super.shouldInterceptRequest(view, request);
            } catch (Exception e) {
                Log.e(TAG, "shouldInterceptRequest", e);
            }
            return webResourceResponse;
        }
    }

    /**
     * Fetches hostUrl off the main thread, and only when it is null or empty; SplashActivity
     * normally fills it. onPostExecute then calls loadGame on the main thread, so the interceptor
     * already knows the host when the page starts. If the fetch throws, hostUrl keeps its old
     * value and the game still loads.
     */
    private class PrepareGameTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String primaryHost = MainApplication.hostUrl;
                if (primaryHost == null || primaryHost.length() == 0) {
                    MainApplication.hostUrl = HostResolver.getInstance(context).fetch();
                }
            } catch (Exception e) {
                Log.e(TAG, "PrepareGameTask", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                loadGame();
            } catch (Exception e) {
                Log.e(TAG, "PrepareGameTask", e);
            }
        }
    }
}
