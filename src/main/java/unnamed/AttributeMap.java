package unnamed;

/** Attribute values as TextOptions rewrites them: the first size entries of values. */
public class AttributeMap {
    public int size;
    public String[] values = new String[0];
}
