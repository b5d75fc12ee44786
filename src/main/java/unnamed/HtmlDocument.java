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
}
