package unnamed;

import org.jsoup.nodes.DataNode;

/** The text of a script or style element (jsoup DataNode). */
public class ContentNode {
    public final DataNode node;

    public ContentNode(DataNode node) {
        this.node = node;
    }

    public String getData() {
        return node.getWholeData();
    }
}
