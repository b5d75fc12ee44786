package unnamed;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

/** A loaded page whose elements are HtmlElements. */
public class HtmlDocument extends WebDocument {
    public HtmlDocument(Document document) {
        super(document);
    }

    @Override
    public ArrayList<ItemEntry> getElementsByTag(String tag) {
        ArrayList<ItemEntry> entries = new ArrayList<>();
        for (Element element : document.getElementsByTag(tag)) {
            entries.add(new HtmlElement(element));
        }
        return entries;
    }

    /** The first element matching the CSS query inside root, or null. */
    public ItemEntry findFirst(String query, HtmlDocument root) {
        Element element = root.document.selectFirst(query);
        return element == null ? null : new HtmlElement(element);
    }
}
