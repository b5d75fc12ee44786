/*
 * Holds one key and value with the Attributes they belong to, and writes them as HTML: the key
 * alone when the value is null, otherwise key="value".
 */
package unnamed;

import org.jsoup.nodes.Document;

import java.io.IOException;

/** One attribute of a node: key="value", the value escaped for a double-quoted HTML attribute. */
public class Attribute {
    public final String key;
    public final String value;
    public final Attributes parent;

    public Attribute(String key, String value, Attributes parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
    }

    public void html(Appendable appendable, Document.OutputSettings outputSettings) throws IOException {
        appendable.append(key);
        if (value != null) {
            // Ampersands are replaced first so that the entities added for quotes and '<' are not
            // escaped again; for example a&"b becomes a&amp;&quot;b.
            appendable.append("=\"")
                    .append(value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"))
                    .append('"');
        }
    }
}
