/*
 * Interface for any type that exposes a provider id string through getProviderId.
 */
package auth;

public interface ProviderIdHolder {
    String getProviderId();
}
