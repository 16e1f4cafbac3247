// Stand-in for Play services' ClientSettings (play-services-base): settings a client is built with.
package l3;

/**
 * Holds no settings, unlike Play services' ClientSettings, which carries an account and scopes.
 */
public final class c_2 {
}
