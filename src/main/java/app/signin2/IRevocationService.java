/*
 * Binder interface with two no-argument operations, revoking access and signing out, which
 * RevocationService implements.
 */
package app.signin2;

import android.os.IInterface;

public interface IRevocationService extends IInterface {
    void revokeAccess();

    void signOut();
}
