/*
 * Holds one fixed integer constant for other code to reference.
 */
package app.res;

public final class ResourceIds {

    public static final int resourceId = 2130969359;
}
