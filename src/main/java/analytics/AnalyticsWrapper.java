/*
 * Thin facade over one u2_2 instance. Each instance method forwards its arguments to a single
 * method of the wrapped object and returns that result unchanged, adding no state or checks of its
 * own. The static getInstance obtains a wrapper from the u2_2 side rather than through the
 * constructor.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.u2_2;

import java.util.List;
import java.util.Map;

public class AnalyticsWrapper {
    /**
     * Set once in the constructor and never replaced; if it is null, every method throws
     * NullPointerException.
     */
    private final u2_2 measurement;

    public AnalyticsWrapper(u2_2 measurement) {
        this.measurement = measurement;
    }

    /**
     * Calls the static u2_2.t with all five arguments, then u() on its result, and returns that
     * value as the wrapper.
     */
    public static AnalyticsWrapper getInstance(Context context, String origin, String name, String value, Bundle bundle) {
        return u2_2.t(context, origin, name, value, bundle).u();
    }

    public void setUserId(String userId) {
        this.measurement.D(userId);
    }

    public void logEvent(String origin, String name, Bundle bundle) {
        this.measurement.z(origin, name, bundle);
    }

    public void endSession(String name) {
        this.measurement.E(name);
    }

    public long getTimestamp() {
        return this.measurement.H();
    }

    public String getAppId() {
        return this.measurement.f();
    }

    public String getAppInstanceId() {
        return this.measurement.G();
    }

    public List<Bundle> getConditionalUserProperties(String origin, String name) {
        return this.measurement.A(origin, name);
    }

    public String getAppName() {
        return this.measurement.a();
    }

    public String getCurrentScreenName() {
        return this.measurement.I();
    }

    public String getGmpAppId() {
        return this.measurement.F();
    }

    public int getMaxUserProperties(String origin) {
        return this.measurement.e(origin);
    }

    public Map<String, Object> getUserProperties(String origin, String name, boolean isSetDefaultParameters) {
        return this.measurement.b(origin, name, isSetDefaultParameters);
    }

    public void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        this.measurement.w(origin, name, bundle);
    }

    /**
     * This setter and getDefaultEventParameters share the method d: the flag is false here and
     * true there, and this side discards the returned Bundle.
     */
    public void setDefaultEventParameters(Bundle bundle) {
        this.measurement.d(bundle, false);
    }

    public Bundle getDefaultEventParameters(Bundle bundle) {
        return this.measurement.d(bundle, true);
    }

    public void clearConditionalUserProperty(Bundle bundle) {
        this.measurement.y(bundle);
    }

    public void performAction(Bundle bundle) {
        this.measurement.C(bundle);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.measurement.B(activity, screenName, screenClass);
    }

    /**
     * The fourth argument is fixed at true, so callers have no way to pass another value.
     */
    public void setUserProperty(String origin, String propertyName, Object propertyValue) {
        this.measurement.x(origin, propertyName, propertyValue, true);
    }

    public final void setMeasurementEnabled(boolean enabled) {
        this.measurement.g(enabled);
    }
}
