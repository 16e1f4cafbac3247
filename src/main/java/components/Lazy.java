/*
 * Memoizes a provider with double-checked locking on two volatile fields; a null provider field
 * marks that the instance is ready to return.
 */
package components;

import inject.Provider;

/**
 * Asks its provider once, on the first get(), and keeps the instance.
 */
public class Lazy<T> implements Provider<T> {
    private volatile Provider<T> provider;
    private volatile T instance;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        if (provider != null) {
            synchronized (this) {
                if (provider != null) {
                    instance = provider.get();
                    // Cleared only after the instance is stored. If provider.get() throws, this
                    // line is skipped and the next get() asks again.
                    provider = null;
                }
            }
        }
        return instance;
    }
}
