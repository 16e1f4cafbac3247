/*
 * Static helpers: one finds the google_app_id string resource in a chosen package, the other looks
 * a key up in parallel key and value arrays.
 */
package measurement;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import common.Preconditions;

public final class MeasurementUtils {

  /**
   * Reads the google_app_id string resource from the given package, or from the
   * resource package when none is given.
   */
  public static String getGoogleAppId(Context context, String appName, String googleAppIdString) {
    Preconditions.checkNotNull(context);

    Resources resources = context.getResources();
    // A null or empty third argument falls back to the package holding the reference resource;
    // otherwise it is used as the package name.
    String packageName = TextUtils.isEmpty(googleAppIdString) ? ResourceUtils.getResourcePackageName(context) : googleAppIdString;
    return ResourceUtils.getStringResourceByName("google_app_id", resources, packageName);
  }

  public static String lookupValue(String value, String[] argKeys, String[] argValues) {
    Preconditions.checkNotNull(argKeys);
    Preconditions.checkNotNull(argValues);
    // Only pairs present in both arrays are searched: keys {"a","b"} with values {"1"} give count
    // 1, so looking up "b" returns null.
    int count = Math.min(argKeys.length, argValues.length);

    for(int index = 0; index < count; ++index) {
      String item = argKeys[index];
      // A null value matches only a null key, and the first matching key wins.
      if ((value == null && item == null) || (value != null && value.equals(item))) {
        return argValues[index];
      }
    }

    return null;
  }
}
