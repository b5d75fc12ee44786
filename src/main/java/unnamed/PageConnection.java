package unnamed;

import java.io.IOException;

/** A connection to one page whose get() loads it as an HtmlDocument. */
public class PageConnection extends WebConnection {
    public PageConnection(String url) {
        super(url);
    }

    public HtmlDocument get() throws IOException {
        return new HtmlDocument(connection.get());
    }
}
