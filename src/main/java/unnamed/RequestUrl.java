/*
 * Identifies a request by its address, given as a non-empty string or a URL, together with the
 * default headers. Exactly one of stringUrl and url is set, and getStringUrl returns whichever is
 * present; equals, hashCode and toString all go through it, so a string and a URL with the same
 * text and headers are equal.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;

public class RequestUrl {
  public final String stringUrl;
  public final URL url;
  public final RequestHeaders headers;
  public String cachedStringUrl;
  public URL cachedUrl;

  public RequestUrl(String stringUrl) {
    RequestHeaders headers = RequestHeaders.DEFAULT;
    // TextUtils.isEmpty rejects both null and the empty string.
    if (TextUtils.isEmpty(stringUrl)) {
      throw new IllegalArgumentException("String url must not be empty or null: " + stringUrl);
    }
    if (headers == null) {
      throw new IllegalArgumentException("Headers must not be null");
    }
    this.stringUrl = stringUrl;
    this.url = null;
    this.headers = headers;
  }

  public RequestUrl(URL url) {
    RequestHeaders headers = RequestHeaders.DEFAULT;
    if (url == null) {
      throw new IllegalArgumentException("URL must not be null!");
    }
    if (headers == null) {
      throw new IllegalArgumentException("Headers must not be null");
    }
    this.url = url;
    this.stringUrl = null;
    this.headers = headers;
  }

  public String getStringUrl() {
    return stringUrl != null ? stringUrl : url.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof RequestUrl) {
      RequestUrl other = (RequestUrl) o;
      return getStringUrl().equals(other.getStringUrl())
          && headers.equals(other.headers);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = getStringUrl().hashCode();
    result = 31 * result + headers.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return getStringUrl() + '\n' + headers.toString();
  }
}
