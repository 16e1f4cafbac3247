// Stand-in for Play services' IAccountAccessor (play-services-basement): gives access to the signed-in account.
package com.google.android.gms.common.internal;

public interface f_2 {
}
