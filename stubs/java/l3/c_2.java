// Stand-in for Play services' ClientSettings (com.google.android.gms.common.internal).
package l3;

public final class c_2 {
}
