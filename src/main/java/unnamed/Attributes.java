package unnamed;

import java.util.Arrays;

/** A node's attributes, kept as parallel key and value arrays of size entries. */
public class Attributes {
    public int size;
    public String[] keys = new String[2];
    public String[] vals = new String[2];

    public int indexOfKey(String key) {
        for (int i = 0; i < size; i++) {
            if (key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasKey(String key) {
        return indexOfKey(key) != -1;
    }

    /** The value, or "" when the key is absent. */
    public String get(String key) {
        int i = indexOfKey(key);
        return i == -1 || vals[i] == null ? "" : vals[i];
    }

    public Attributes put(String key, String value) {
        int i = indexOfKey(key);
        if (i != -1) {
            vals[i] = value;
            return this;
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            vals = Arrays.copyOf(vals, size * 2);
        }
        keys[size] = key;
        vals[size] = value;
        size++;
        return this;
    }
}
