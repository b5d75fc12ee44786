/*
 * Pairs a data class and a resource class as a map key; the fields are public and mutable, so one
 * instance can be refilled for each lookup.
 */
package unnamed;

/** A key of two classes (data and resource). */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MultiClassKey)) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) o;
        // Classes are compared by identity, and two null fields count as equal.
        return first == other.first && second == other.second;
    }

    @Override
    public int hashCode() {
        // A null class hashes as 0, so an empty key hashes to 0.
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }
}
