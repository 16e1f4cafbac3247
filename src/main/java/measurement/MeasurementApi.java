/*
 * Declares client operations on measurement: logging events with an origin, getting and setting
 * conditional user properties as Bundles, removing a user property or reading properties as a map.
 * It also covers querying the current screen name and class, the user-property limit, session
 * timeout, and app name and version.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Interface for clients accessing a measurement service.
 */
public interface MeasurementApi {
  void logEventBundle(String origin, String name, Bundle parameters);
  void logEventFromApp(String origin, String name, Bundle parameters);

  List<Bundle> getConditionalUserPropertyBundles(String origin, String packageName);

  void setConditionalUserPropertyBundle(Bundle conditionalUserProperty);
  void setMinimumSessionDuration(String packageName);

  void removeUserProperty(String name);
  Map<String, Object> getUserPropertyMap(String origin, String name, boolean includeInternal);

  String getCurrentScreenName();

  String getCurrentScreenClass();

  int getMaxUserProperties(String packageName);

  long getSessionTimeout();

  String getAppName();

  String getAppVersion();
}
