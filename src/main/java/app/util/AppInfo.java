/*
 * Static helpers that read the app's own package info and launch outside activities by intent.
 * open, openAppStore and sendEmail each build an Intent and pass it to start. start adds
 * FLAG_ACTIVITY_NEW_TASK so any Context, not only an Activity, can launch it, and it logs instead
 * of throwing when the launch fails.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import app.model.AppConfig;
import logging.Logger;

public class AppInfo {
    private static final String TAG = "AppInfo";

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.error(TAG, "getVersionName", e);
        }
        // Returns an empty string, not null, when the package lookup fails, so callers can show it
        // directly.
        return "";
    }

    public static void logInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Logger.debug(TAG, info.packageName + " " + info.versionName);
        } catch (Exception e) {
            Logger.error(TAG, "logInfo", e);
        }
    }

    /**
     * Opens the config's app_url (the store or update page).
     */
    public static void open(Context context, AppConfig config) {
        view(context, Uri.parse(config.appUrl));
    }

    public static void openAppStore(Context context) {
        // With no app registered for market URIs, the launch fails inside start and is only
        // logged.
        view(context, Uri.parse("market://search?q=pub:" + context.getPackageName()));
    }

    public static void sendEmail(Context context, String address) {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    private static void view(Context context, Uri uri) {
        start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    private static void start(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An ActivityNotFoundException, thrown when nothing handles the intent, is caught
            // below and logged.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "start", e);
        }
    }
}
