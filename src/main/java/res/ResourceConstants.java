/*
 * Exposes a string resource id from the app's own R class; it holds only the id, not the string.
 */
package res;

import com.garvenex.radio.R;

/**
 * A resource id of the app's own package, used to find the package that holds its resources.
 */
public final class ResourceConstants {
    public static final int referenceResourceId = R.string.google_app_id;
}
