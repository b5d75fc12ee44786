/*
 * Builds a request listener, given whether the resource is first or last.
 */
package unnamed;

public interface RequestBuilder<R> {
    RequestListener<R> buildRequest(boolean isFirstResource, boolean isLastResource);
}
