/*
 * Provides one shared analytics instance that is created lazily around the object returned by
 * u2_2.t(...).u(). For the default consent config, getInstance also subscribes to consent events,
 * and each event afterwards switches measurement on or off for that instance. All four arguments
 * are checked for null before anything is created, so a context whose application context is null
 * fails even when the instance already exists.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.u2_2;

import common.Preconditions;

import core.ConsentConfig;
import core.ConsentEvent;

import events.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analytics.AnalyticsWrapper;

public class AnalyticsManager implements AnalyticsApi {

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance that
     * another thread published inside the lock.
     */
    private static volatile AnalyticsApi instance = null;

    final AnalyticsWrapper appMeasurement;

    final Map<String, Object> listeners;

    AnalyticsManager(AnalyticsWrapper appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    public static AnalyticsApi getInstance(
            ConsentConfig config,
            Context context,
            EventBus eventBus) {

        Preconditions.checkNotNull(config);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(eventBus);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from each building one.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // Only the default config subscribes to consent events and passes the data
                    // collection default in the bundle; for other configs the bundle stays empty.
                    if (config.isDefaultInstance()) {
                        // follow later changes of the data collection setting
                        eventBus.subscribe(ConsentEvent.class,
                                Runnable::run,
                                event -> {
                                    boolean enabled = event.getPayload().enabled;
                                    // The handler locks the class, so an event sent while
                                    // getInstance is still building the instance waits until the
                                    // field is assigned. The null check then finds the instance in
                                    // place.
                                    synchronized (AnalyticsManager.class) {
                                        ((AnalyticsManager) Preconditions.checkNotNull(instance)).appMeasurement.setMeasurementEnabled(enabled);
                                    }
                                });
                        bundle.putBoolean("dataCollectionDefaultEnabled", config.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsManager(u2_2.t(context, null, null, null, bundle).u());
                }
            }
        }
        return instance;
    }

}
