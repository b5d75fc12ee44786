package unnamed;

/** A key of two classes (data and resource). */
public class vy {
    public Class<?> first;
    public Class<?> second;

    public vy() {
    }

    public vy(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof vy)) {
            return false;
        }
        vy other = (vy) o;
        return first == other.first && second == other.second;
    }

    @Override
    public int hashCode() {
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }
}
