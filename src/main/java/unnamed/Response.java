/*
 * Result that pairs a raw response with a decoded body or an error body. The success factory
 * requires a non-null, successful raw response and leaves the error body null.
 */
package unnamed;

import javax.annotation.Nullable;

public final class Response<T> {
  public final RawResponse rawResponse;
  @Nullable
  public final T body;
  @Nullable
  public final ResponseBodyWrapper errorBody;

  public Response(RawResponse rawResponse, @Nullable T body, @Nullable ResponseBodyWrapper errorBody) {
    this.rawResponse = rawResponse;
    this.body = body;
    this.errorBody = errorBody;
  }

  public static <T> Response<T> success(@Nullable T body, RawResponse rawResponse) {
    Utils.checkNotNull(rawResponse, "rawResponse == null");
    // A raw response that is not successful makes the factory throw instead of building a
    // Response.
    if (!rawResponse.isSuccessful()) {
      throw new IllegalArgumentException("rawResponse must be successful response");
    }
    return new Response<>(rawResponse, body, null);
  }

  @Override
  public String toString() {
    return this.rawResponse.toString();
  }
}
