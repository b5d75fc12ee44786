/*
 * Mutable holder for a single int that callers can share and update.
 */
package unnamed;

public class IndexHolder {

    public int value;
}
