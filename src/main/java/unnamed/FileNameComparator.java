/*
 * Sorts files by name with String.compareTo, which compares UTF-16 code units, so for example
 * "Zoo" sorts before "apple".
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders files by name, A to Z. */
public class FileNameComparator implements Comparator<File> {
    public static final FileNameComparator BY_NAME = new FileNameComparator();
    /**
     * The same object as BY_NAME under a second name.
     */
    public static final FileNameComparator INSTANCE = BY_NAME;

    @Override
    public int compare(File a, File b) {
        return a.getName().compareTo(b.getName());
    }
}
