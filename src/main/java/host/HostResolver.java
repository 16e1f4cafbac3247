/*
 * A lazy singleton over the application context; fetch reads adsBlock from ConfigFetcher's config
 * and may block while it loads.
 */
package host;

import android.content.Context;

import app.config.ConfigFetcher;
import app.model.AppConfig;

/**
 * The ad hosts that games marked link_noads must not reach: the config's ads_block.
 */
public class HostResolver {
    private static HostResolver instance = null;
    private Context context = null;

    private HostResolver(Context context) {
        this.context = context;
    }

    public static HostResolver getInstance(Context context) {
        if (instance == null)
            instance = new HostResolver(context.getApplicationContext());
        return instance;
    }

    /**
     * Blocks on the config load; null when there is no config.
     */
    public String fetch() {
        AppConfig config = ConfigFetcher.getInstance(context).getConfig();
        // adsBlock is returned as it is, so null can mean either no config or a config without
        // that value.
        return config == null ? null : config.adsBlock;
    }
}
