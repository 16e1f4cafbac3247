/*
 * An immutable description of a T: the dependencies it declares and the factory that builds it,
 * assembled through a Builder. add collects dependencies in a HashSet, so adding an equal
 * Dependency twice keeps only one. build passes that set to the constructor, which wraps it
 * read-only.
 */
package components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Describes how to build an instance of T: what it depends on and the factory that makes it.
 */
public final class Component<T> {
    private final Set<Dependency> dependencies;
    private final ComponentFactory<T> factory;

    private Component(Set<Dependency> dependencies, ComponentFactory<T> factory) {
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>();
    }

    public Set<Dependency> getDependencies() {
        return dependencies;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public static final class Builder<T> {
        private final Set<Dependency> dependencies = new HashSet<>();
        private ComponentFactory<T> factory;

        private Builder() {
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            return new Component<>(dependencies, factory);
        }
    }
}
