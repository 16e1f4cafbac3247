/*
 * Supplies the app's game config by checking the preference cache in ConfigStore first and asking
 * the config server only when the cache has nothing valid. A config fetched from the server is
 * written back to the cache, so later calls skip the network until the cache expires. Both paths
 * return null on failure instead of throwing.
 */
package app.config;

import android.content.Context;
import android.os.Bundle;

import app.game.ApiClient;

import app.model.AppConfig;

import org.json.JSONObject;

import logging.Logger;

public class ConfigFetcher {

    private static final String TAG = "b";

    private static ConfigFetcher instance = null;
    private Context context = null;

    private ConfigFetcher(Context context) {
        this.context = context;
    }

    private AppConfig fetchConfigFromApi() {
        AppConfig config = null;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("method", "getGameConfig");
            bundle.putString("platform", "android");
            bundle.putString("pack", context.getPackageName());
            // The request carries the method name, the platform and this app's package name as
            // parameters.
            String content = ApiClient.getInstance().request("https://config.example/game", bundle, 1);
            JSONObject object = new JSONObject(content);
            // optInt returns 0 when "code" is missing, so a response with no code is treated like
            // one with code 0. A missing "data" or "game_config" object leaves the result null.
            if (object.optInt("code") == 0) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    JSONObject game_config = data.optJSONObject("game_config");
                    if (game_config != null)
                        config = AppConfig.fromJson(game_config);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "getConfigFromApi",  e);
        }
        return config;
    }

    /**
     * The context from the first call is kept for the process lifetime, and contexts passed in
     * later calls are ignored.
     */
    public static ConfigFetcher getInstance(Context context) {
        if (instance == null)
            instance = new ConfigFetcher(context);
        return instance;
    }

    public AppConfig getConfig() {
        AppConfig config = null;
        try {
            // cached copy first, then the server
            config = ConfigStore.getInstance(context).getConfig();
            if (config == null) {
                config = fetchConfigFromApi();
                // A failed fetch is not cached, so every later getConfig call retries the server
                // until one succeeds.
                if (config != null)
                    ConfigStore.getInstance(context).setConfig(config);
            }
        } catch (Exception e) {
            Logger.error(TAG, "getConfig",  e);
        }
        return config;
    }
}
