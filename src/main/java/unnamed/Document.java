package unnamed;

/** A parsed HTML document (jsoup Document, with its OutputSettings). */
public class Document extends org.jsoup.nodes.Document {
    public Document(String baseUri) {
        super(baseUri);
    }
}
