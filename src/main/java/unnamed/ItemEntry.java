package unnamed;

import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/** One element of a parsed page (jsoup Element). */
public class ItemEntry {
    public final Element element;

    public ItemEntry(Element element) {
        this.element = element;
    }

    /** The data (script or style text) nodes directly under this element. */
    public List<ContentNode> getDataNodes() {
        List<ContentNode> nodes = new ArrayList<>();
        for (DataNode node : element.dataNodes()) {
            nodes.add(new ContentNode(node));
        }
        return nodes;
    }

    /** A new element named label with the attributes given, listed in the registry's items. */
    public ItemEntry(ItemRegistry registry, String label, NameList attributes) {
        this(new Element(org.jsoup.parser.Tag.valueOf(label), "", toJsoup(attributes)));
        registry.allItems.add(this);
    }

    static org.jsoup.nodes.Attributes toJsoup(NameList attributes) {
        org.jsoup.nodes.Attributes result = new org.jsoup.nodes.Attributes();
        for (int i = 0; attributes != null && i < attributes.size; i++) {
            result.put(attributes.keys[i], attributes.vals[i]);
        }
        return result;
    }

    @Override
    public ItemEntry clone() {
        return new ItemEntry(element.clone());
    }

    /** The element's HTML. */
    public String describe() {
        return element.outerHtml();
    }

    /** Detaches a node from its parent. */
    public void removeItem(ItemInfo item) {
        item.parentNode = null;
    }
}
