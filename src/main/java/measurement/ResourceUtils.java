package measurement;

import android.content.Context;
import android.content.res.Resources;

import res.ResourceConstants;

/**
 * Helpers for reading string resources.
 */
public final class ResourceUtils {

  /**
   * Gets the package name that holds a known resource, falling back to the
   * context's own package name.
   *
   * @param context used get resources
   * @return resource package name
   */
  public static String getResourcePackageName(Context context) {
    String packageName;
    try {
      // Only NotFoundException falls back to the context's package. Any other exception propagates
      // to the caller.
      packageName = context.getResources().getResourcePackageName(ResourceConstants.referenceResourceId);
    } catch (Resources.NotFoundException e) {
      packageName = context.getPackageName();
    }

    return packageName;
  }

  public static final String getStringResourceByName(String name, Resources resources, String defaultPackage) {
    int resId = resources.getIdentifier(name, "string", defaultPackage);
    // getIdentifier returns 0 when no such string exists. The method then returns null rather than
    // throwing.
    if (resId == 0) {
      return null;
    }

    try {
      return resources.getString(resId);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }
}
