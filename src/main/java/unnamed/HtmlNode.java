package unnamed;

import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/** A child node of a page element; text() is its text, or a script's or style's data. */
public class HtmlNode {
    public final Node node;

    public HtmlNode(Node node) {
        this.node = node;
    }

    public String text() {
        if (node instanceof DataNode) {
            return ((DataNode) node).getWholeData();
        }
        if (node instanceof TextNode) {
            return ((TextNode) node).text();
        }
        return node instanceof Element ? ((Element) node).text() : "";
    }
}
