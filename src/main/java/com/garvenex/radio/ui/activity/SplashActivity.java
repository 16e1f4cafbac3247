/*
 * Startup screen. It shows the version label, fades the logo in after 200 ms, and runs
 * LoadConfigTask, which stores the AppConfig, the pending game and hostUrl in MainApplication.
 * With a config, it compares the installed version against the config's and either shows an update
 * dialog or moves on after 1.5 s. Without a config, it shows an exit dialog whose confirm runs the
 * task again. Moving on opens PlayActivity when the launch intent carries a "GAME_PLAY" JSON game,
 * otherwise MainActivity, and then finishes the splash.
 */
package com.garvenex.radio.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import host.HostResolver;
import app.config.ConfigFetcher;
import app.dialog.ExitDialog;
import app.dialog.UpdateDialog;
import app.game.GameRepository;
import app.model.AppConfig;
import app.model.Item;
import app.res2.AnimRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import app.res2.StringRes;

import com.garvenex.radio.MainApplication;

import app.util.AppInfo;

import org.json.JSONObject;

import logging.Logger;

public class SplashActivity extends BaseActivity {
    private final static String TAG = "SplashActivity";

    /**
     * After delay ms on the main thread, picks the next screen. Malformed GAME_PLAY JSON is logged
     * and leaves game null, so MainActivity opens instead.
     */
    private void goAppScreenAfter(long delay) {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Item game = null;
                    try {
                        if (getIntent() != null) {
                            Bundle extras = getIntent().getExtras();
                            if (extras != null) {
                                String strGame = extras.getString("GAME_PLAY");
                                if (strGame != null && strGame.length() != 0) {
                                    game = Item.fromJson(new JSONObject(strGame));
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "goAppScreenAfter", e);
                    }
                    try {
                        Intent intent = null;
                        if (game == null) {
                            intent = new Intent(context, MainActivity.class);
                        } else {
                            // PlayActivity reads only currentGame, so the parsed game goes there.
                            MainApplication.currentGame = game;
                            intent = new Intent(context, PlayActivity.class);
                        }
                        startActivity(intent);
                        // The splash is finished so back from the next screen does not return to
                        // it.
                        finish();
                    } catch (Exception e) {
                        Logger.error(TAG, "goAppScreenAfter", e);
                    }
                }
            }, delay);


        } catch (Exception e) {
            Logger.error(TAG, "goAppScreenAfter", e);
        }
    }

    /**
     * Starts the appear animation and makes the logo visible 200 ms after it is called.
     */
    private void visibleLogo() {
        try {
            final int DELAY_SHOW_LOGO = 200;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        View view = findViewById(ResIdTable.imgLogo);
                        view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.appear));
                        view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Logger.error(TAG, "visibleLogo", e);
                    }
                }
            }, DELAY_SHOW_LOGO);
        } catch (Exception e) {
            Logger.error(TAG, "visibleLogo", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Must come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(LayoutRes.activitySplash);

            TextView txtVersion = findViewById(ResIdTable.txtVersion);
            String visibleVersion = getString(StringRes.versionLabel) + " " + AppInfo.getVersionName(this);
            txtVersion.setText(visibleVersion);

            visibleLogo();
            //execute load config task
            LoadConfigTask task = new LoadConfigTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Logger.error(TAG, "onCreate", e);
        }
    }

    @Override
    public void onBackPressed() {
        // back is ignored on the splash screen
    }

    private class LoadConfigTask extends AsyncTask<Void, Void, AppConfig> {
        @Override
        protected AppConfig doInBackground(Void... voids) {
            AppConfig config = null;
            try {
                config = ConfigFetcher.getInstance(context).getConfig();
                // Stored here so BaseActivity.showAd can read the interstitial gap.
                MainApplication.adSettings = config;
            } catch (Exception e) {
                Logger.error(TAG, "doInBackground", e);
                // A config failure returns null at once and skips the game and host lookups.
                // onPostExecute then shows the exit dialog.
                return config;
            }
            try {
                MainApplication.pendingGame = GameRepository.getInstance(context).getSinglePlay(getPackageName());
                //load host
                MainApplication.hostUrl = HostResolver.getInstance(context).fetch();
            } catch (Exception e) {
                Logger.error(TAG, "doInBackground", e);
            }
            return config;
        }

        @Override
        protected void onPostExecute(AppConfig appConfig) {
            super.onPostExecute(appConfig);
            try {
                if (appConfig != null) {
                    boolean needToUpdate = false;
                    String appVersion = AppInfo.getVersionName(context);
                    // With no installed version name, no update is ever offered.
                    if (appVersion == null || appVersion.isEmpty()) {
                        needToUpdate = false;
                    } else {
                        // Dot-separated parts are compared in turn, and a longer part is the larger
                        // number, so 1.10 is newer than 1.9.
                        String[] latest = appConfig.appVersion.split("\\."), installed = appVersion.split("\\.");
                        int diff = 0;
                        // Trace with latest "2.0" and installed "2.0.1": parts 0 and 1 match; at i
                        // = 2, l is "" and a is "1", so diff is -1 and no update is offered.
                        for (int i = 0; diff == 0 && i < Math.max(latest.length, installed.length); i++) {
                            String l = i < latest.length ? latest[i] : "", a = i < installed.length ? installed[i] : "";
                            diff = l.length() != a.length() ? l.length() - a.length() : l.compareToIgnoreCase(a);
                        }
                        // An update is offered only when the configured version is the larger one.
                        needToUpdate = diff > 0;
                    }
                    if (needToUpdate) {
                        UpdateDialog updateDialog = new UpdateDialog(context);
                        updateDialog.setConfig(appConfig);
                        updateDialog.setListener(new UpdateDialog.UpdateListener() {
                            @Override
                            public void onContinue() {
                                super.onContinue();
                                goAppScreenAfter(100);
                            }

                            @Override
                            public void onExit() {
                                super.onExit();
                                // Both exit and cancel close the splash without opening the next
                                // screen.
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                finish();
                            }
                        });
                        updateDialog.show();
                    } else {
                        // With no update needed, the splash stays up for 1.5 s before moving on.
                        goAppScreenAfter(1500);
                    }
                } else {
                    //show exit dialog
                    ExitDialog exitDialog = new ExitDialog(context);
                    exitDialog.setListener(new ExitDialog.ExitListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            try {
                                //execute load config task
                                LoadConfigTask task = new LoadConfigTask();
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } catch (Exception e) {
                                Log.e(TAG, "onPostExecute", e);
                            }
                        }
                    });
                    exitDialog.show();
                }
            } catch (Exception e) {
                Logger.error(TAG, "onPostExecute", e);
            }
        }
    }
}
