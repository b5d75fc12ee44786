/*
 * Names an Encoder whose input is a Result of T; it adds no members.
 */
package unnamed;

public interface TypedSource<T> extends Encoder<Result<T>> {
}
