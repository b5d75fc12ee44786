package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.List;

/** An element of a loaded page; children() are all its child nodes, a script's data included. */
public class HtmlElement extends ItemEntry {
    public HtmlElement(Element element) {
        super(element);
    }

    public List<HtmlNode> children() {
        List<HtmlNode> nodes = new ArrayList<>();
        for (Node node : element.childNodes()) {
            nodes.add(new HtmlNode(node));
        }
        return nodes;
    }
}
