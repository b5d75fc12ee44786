package unnamed;

/** A request for a web page, as AppUtils.connect opens it (jsoup's Connection under the app's name). */
public interface PageRequest {
}
