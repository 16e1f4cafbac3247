/*
 * Stores one AppConfig as JSON in private shared preferences, together with an absolute expiry
 * time in milliseconds. getConfig returns the stored config only while that expiry is still in the
 * future, and setConfig overwrites both values and restarts the expiry window.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import base.LogTagSource;

import app.model.AppConfig;

import org.json.JSONObject;

import logging.Logger;

public class ConfigStore {

    private static final String TAG = LogTagSource.class.getSimpleName();

    private static ConfigStore instance = null;
    private SharedPreferences preferences = null;

    /**
     * The preferences file is opened with the context passed to the first getInstance call.
     */
    private ConfigStore(Context context) {
        preferences = context.getSharedPreferences("CONFIG_DB", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance(Context context) {
        if (instance == null)
            instance = new ConfigStore(context);
        return instance;
    }

    public AppConfig getConfig() {
        AppConfig config = null;
        try {
            // When nothing has been stored, the default of 0 is always in the past, so the method
            // returns null.
            long expire = preferences.getLong("CONFIG_EXPIRE_DB", 0);
            if (expire > System.currentTimeMillis()) {
                String config_object = preferences.getString("CONFIG_OBJECT_DB", null);
                if (config_object != null)
                    config = AppConfig.fromJson(new JSONObject(config_object));
            }
        } catch (Exception e) {
            Logger.error(TAG, "getConfig",  e);
        }
        return config;
    }

    public boolean setConfig(AppConfig config) {
        try {
            // cached config stays valid for 8 hours
            long expire = 28800000 + System.currentTimeMillis();
            // commit writes synchronously and its boolean is returned. A null config throws inside
            // the try, so the method returns false and the earlier stored values are kept.
            return preferences.edit()
                    .putString("CONFIG_OBJECT_DB", config.toJson().toString())
                    .putLong("CONFIG_EXPIRE_DB", expire)
                    .commit();
        } catch (Exception e) {
            Logger.error(TAG, "setConfig",  e);
        }
        return false;
    }
}
