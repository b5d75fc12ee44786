package unnamed;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;

/** A jsoup connection to one page; request takes the headers, fetch() loads and parses the page. */
public class WebConnection implements HttpPageRequest {
    public final Connection connection;
    public final Request request;

    public WebConnection(String url) {
        // Instagram's post pages come from the host that the "instagram.server" setting names.
        connection = Jsoup.connect(url.replace("https://www.instagram.com", InstagramApi.webHost()));
        request = new Request(connection.request());
    }

    public static class Request {
        public final Connection.Request request;

        public Request(Connection.Request request) {
            this.request = request;
        }

        public Request header(String name, String value) {
            request.header(name, value);
            return this;
        }
    }

    public WebDocument fetch() throws IOException {
        return new WebDocument(connection.get());
    }

    @Override
    public HtmlDocument fetchDocument() throws IOException {
        return new HtmlDocument(connection.get());
    }
}
