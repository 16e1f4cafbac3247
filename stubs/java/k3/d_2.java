// Stand-in for Play services' internal ConnectionCallbacks (com.google.android.gms.common.api.internal).
package k3;

/**
 * Declares neither onConnected nor onConnectionSuspended, unlike the Play services interface.
 */
public interface d_2 {
}
