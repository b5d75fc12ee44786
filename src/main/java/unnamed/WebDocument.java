/*
 * Wraps a parsed jsoup Document and hands out its elements as ItemEntry objects.
 */
package unnamed;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

/** A parsed page (jsoup Document). */
public class WebDocument {
    public final Document document;

    public WebDocument(Document document) {
        this.document = document;
    }

    /**
     * Wraps each matching element, in document order, in a new ItemEntry. A tag with no matches
     * gives an empty list.
     */
    public ArrayList<ItemEntry> getElementsByTag(String tag) {
        ArrayList<ItemEntry> entries = new ArrayList<>();
        for (Element element : document.getElementsByTag(tag)) {
            entries.add(new ItemEntry(element));
        }
        return entries;
    }
}
