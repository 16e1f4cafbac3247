/*
 * Declares the binder-facing measurement operations that MeasurementServiceStub reads from
 * transaction parcels and dispatches to. They cover logging events, setting, clearing and querying
 * user and conditional properties, default event parameters, sessions and resets. Most calls carry
 * a zzp argument beside their payload; several take only strings or an event instead.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

/**
* The Interface for a service holding operations supported by measurement.
*/
public interface MeasurementService extends IInterface {
    void logEvent(zzas event, zzp app);
    void logEventWithOrigin(zzas event, String origin, String name);
    void logTimedEvent(long time, String type, String origin, String name);
    void setUserProperty(zzkq property, zzp app);
    void setConditionalUserProperty(zzaa conditionalProperty, zzp app);
    void clearConditionalUserProperty(zzaa conditionalProperty);
    void clearUserIdentity(zzp app);
    void setDefaultEventParameters(Bundle defaultParameters, zzp app);
    /**
     * includeDfl arrives as a boolean read from the parcel and is passed through unchanged.
     */
    List<zzkq> getUserProperties(zzp app, boolean includeDfl);
    List<zzkq> getUserPropertiesByName(String origin, String name, boolean includeDfl,
                                       zzp app);
    List<zzaa> getConditionalUserProperties(String origin, String name, zzp app);
    List<zzaa> getFilteredConditionalUserProperties(String origin, String propertyName,
                                                    String name);
    List<zzkq> getFilteredUserProperties(String origin, String propertyName, String name,
                                         boolean includeDfl);
    String getAppInstanceId(zzp app);
    /**
     * The returned bytes are written to the reply as a byte array.
     */
    byte[] getSerializedEvent(zzas event, String packageName);
    void resetMeasurement(zzp app);
    void startSession(zzp app);
    void resetAnalyticsData(zzp app);
}
