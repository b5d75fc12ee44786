/*
 * Declares a string id getter; the type parameter T appears in no member.
 */
package unnamed;

public interface Identifiable<T> {

	String getId();
}
