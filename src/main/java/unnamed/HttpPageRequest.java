package unnamed;

import java.io.IOException;

/** An HTTP page request that loads and parses the page (a GET). */
public interface HttpPageRequest extends PageRequest {
    HtmlDocument fetchDocument() throws IOException;
}
