/*
 * A value object keyed by interface class and a set flag, so the same class declared as required
 * and declared as a set counts as two different dependencies.
 */
package components;

import java.util.Objects;

/**
 * One thing a component needs: a single required instance, or the set of all instances of a type.
 */
public final class Dependency {
    private final Class<?> anInterface;
    private final boolean set;

    private Dependency(Class<?> anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, false);
    }

    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency(anInterface, true);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) o;
        // Classes are compared by reference, which works because one class loader gives each class
        // a single Class object.
        return anInterface == other.anInterface && set == other.set;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal dependencies share a HashSet
        // slot.
        return Objects.hash(anInterface, set);
    }
}
