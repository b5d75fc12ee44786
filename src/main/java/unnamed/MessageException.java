/*
 * An ApiException that carries only a message, passing null for the other two constructor
 * arguments.
 */
package unnamed;

public class MessageException extends ApiException {

  public MessageException(String message) {
    super(message, null, null);
  }
}
