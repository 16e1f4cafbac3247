// Stand-in for Play services measurement's client (zzef, behind AppMeasurementSdk): keeps what the app sets in memory and answers it back.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class u2_2 {
    /** The most user properties Analytics keeps per app. */
    private static final int MAX_USER_PROPERTIES = 25;

    private static u2_2 instance;

    private final Context context;
    /**
     * A fresh random id each time the process starts, while the library's app instance id is kept
     * across launches.
     */
    private final String appInstanceId = UUID.randomUUID().toString();
    private final AnalyticsWrapper wrapper = new AnalyticsWrapper(this);
    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, Map<String, Object>> userProperties = new HashMap<>();
    private final List<Bundle> conditionalProperties = new ArrayList<>();
    private Bundle defaultParameters;
    private String screenName;
    private boolean enabled;

    private u2_2(Context context, Bundle options) {
        this.context = context.getApplicationContext();
        this.enabled = options == null || options.getBoolean("dataCollectionDefaultEnabled", true);
    }

    /** The one client of the process; the first caller's context and options make it. */
    public static synchronized u2_2 t(Context context, String origin, String name, String value, Bundle options) {
        if (instance == null) {
            instance = new u2_2(context, options);
        }
        return instance;
    }

    public AnalyticsWrapper u() {
        return wrapper;
    }

    /** The user id is kept as the internal user property "_id". */
    public void D(String userId) {
        x("app", "_id", userId, true);
    }

    public synchronized void z(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        // Events only go into this in-memory list, which nothing here sends on, whereas the
        // library hands them to the measurement service.
        events.add(event);
    }

    /** No session is kept without a measurement service. */
    public void E(String name) {
    }

    public long H() {
        return System.currentTimeMillis();
    }

    public String f() {
        return context.getPackageName();
    }

    public String G() {
        return appInstanceId;
    }

    /** The conditional properties set for origin, all of them or only those named name. */
    public synchronized List<Bundle> A(String origin, String name) {
        List<Bundle> result = new ArrayList<>();
        for (Bundle property : conditionalProperties) {
            if (equal(origin, property.getString("origin")) && (name == null || name.equals(property.getString("name")))) {
                result.add(new Bundle(property));
            }
        }
        return result;
    }

    public String a() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public synchronized String I() {
        return screenName;
    }

    /** The app's google_app_id string resource, or null without one. */
    public String F() {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public int e(String origin) {
        // Fixed for every origin and the origin is ignored, while the library asks the measurement
        // service.
        return MAX_USER_PROPERTIES;
    }

    /** The user properties set for origin (all of them, or the one named name); internal ones ("_...") only when asked. */
    public synchronized Map<String, Object> b(String origin, String name, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> properties = userProperties.get(origin);
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                if ((name == null || name.equals(entry.getKey())) && (includeInternal || !entry.getKey().startsWith("_"))) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    public synchronized void w(String origin, String name, Bundle bundle) {
        Bundle property = new Bundle(bundle);
        property.putString("origin", origin);
        property.putString("name", name);
        conditionalProperties.add(property);
    }

    /** Sets the default event parameters (get false) or answers them (get true). */
    public synchronized Bundle d(Bundle bundle, boolean get) {
        if (get) {
            return defaultParameters == null ? null : new Bundle(defaultParameters);
        }
        defaultParameters = bundle == null ? null : new Bundle(bundle);
        return null;
    }

    /** Clears the conditional properties named by the bundle's "name". */
    public synchronized void y(Bundle bundle) {
        String name = bundle.getString("name");
        conditionalProperties.removeIf(property -> equal(name, property.getString("name")));
    }

    /** No action is carried out without a measurement service. */
    public void C(Bundle bundle) {
    }

    public synchronized void B(Activity activity, String screenName, String screenClass) {
        // Only the name is kept, while the library also records the activity and the screen class.
        this.screenName = screenName;
    }

    public synchronized void x(String origin, String name, Object value, boolean setNow) {
        // setNow is ignored and the value is stored as given, with none of the name, length or
        // count limits that Analytics enforces.
        userProperties.computeIfAbsent(origin, key -> new HashMap<>()).put(name, value);
    }

    public synchronized void g(boolean enabled) {
        // Only the flag changes and z still records events when it is false, while the library
        // stops collection.
        this.enabled = enabled;
    }

    public synchronized boolean isMeasurementEnabled() {
        return enabled;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
