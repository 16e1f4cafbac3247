// Stand-in for Play services' internal OnConnectionFailedListener (com.google.android.gms.common.api.internal).
package k3;

/**
 * Lacks onConnectionFailed, which the Play services interface declares.
 */
public interface k_2 {
}
