/*
 * Sets up process-wide state at startup and keeps the static fields that the activities share as
 * global state. onCreate records the application instance and context, initialises the SDK,
 * initialises KeyRegistry and then adds three keys to it, and logs app info in debug builds. The
 * other static fields start null and are filled in later by the activities. Any startup exception
 * is logged and swallowed, so the app keeps running with whichever steps finished.
 */
package com.garvenex.radio;

import android.app.Application;
import android.content.Context;

import keys.KeyRegistry;
import logging.Logger;
import app.model.AppConfig;
import app.model.Item;
import sdk.SdkInitializer;
import app.util.AppInfo;

import java.util.HashMap;

public class MainApplication extends Application {
    private final static String TAG = MainApplication.class.getSimpleName();
    public static MainApplication instance = null;
    public static Context appContext = null;
    public static AppConfig adSettings = null;
    public static String hostUrl = null;
    /**
     * Game that PlayActivity shows. It is set by SplashActivity from a launch intent, or by
     * MainActivity's countdown from pendingGame.
     */
    public static Item currentGame = null;
    /**
     * Game that SplashActivity's LoadConfigTask looks up by package name. When it is non-null,
     * MainActivity shows the ad view and a countdown that starts it.
     */
    public static Item pendingGame = null;
    private static HashMap<String, Object[][]> cache = null;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            instance = this;
            appContext = getApplicationContext();

            SdkInitializer.init(this);

            KeyRegistry.init(this);
            KeyRegistry.add("32CBCB30CFBA7C63C015CCCC243F2BDA");
            KeyRegistry.add("66257E38B3E5A81626F29DBD44EE43E8");
            KeyRegistry.add("1CFD3472BF891335FC9FCF845E5CCEFA");

            if (Logger.DEBUG) {
                AppInfo.logInfo(this);
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }
}
