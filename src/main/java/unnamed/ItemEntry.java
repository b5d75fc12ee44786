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
}
