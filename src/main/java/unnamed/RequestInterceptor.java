package unnamed;

import java.io.IOException;

/** One step of an HTTP call: takes the chain's request and returns its response. */
public interface RequestInterceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    /** The call's state as the steps hand it on. */
    interface Chain {
    }
}
