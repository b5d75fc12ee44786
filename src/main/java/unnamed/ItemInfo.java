/*
 * Models a page node through abstract access to its attributes, children, base URI and HTML
 * output, and builds attribute helpers and whole-node HTML on top of them. outerHtml writes the
 * head and then the tail into one buffer at depth 0.
 */
package unnamed;

import org.jsoup.nodes.Document;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/** A node of a parsed page: its attributes, children and HTML. */
public abstract class ItemInfo {
    public ItemInfo parentNode;

    public abstract String nodeName();

    public abstract boolean hasAttributeMap();

    public abstract NameList getAttributes();

    public abstract List<ItemInfo> childNodes();

    public abstract int childNodeSize();

    public abstract String baseUri();

    public abstract void setBaseUri(String baseUri);

    public abstract void outerHtmlHead(Appendable appendable, int depth, Document.OutputSettings outputSettings) throws IOException;

    public abstract void outerHtmlTail(Appendable appendable, int depth, Document.OutputSettings outputSettings) throws IOException;

    /**
     * Returns this, so puts can be chained.
     */
    public ItemInfo putAttribute(String key, String value) {
        getAttributes().put(key, value);
        return this;
    }

    public boolean hasAttribute(String key) {
        return getAttributes().hasKey(key);
    }

    public String getAttribute(String key) {
        return hasAttributeMap() ? getAttributes().get(key) : "";
    }

    /** The attribute as an absolute URL against baseUri(), or "" when it can't be made one. */
    public String absValue(String key) {
        // A relative value is resolved against baseUri(); if the base itself is malformed, the
        // value is tried alone, so an already absolute value is still returned.
        String relative = getAttribute(key);
        try {
            return new URL(new URL(baseUri()), relative).toExternalForm();
        } catch (MalformedURLException e) {
            try {
                return new URL(relative).toExternalForm();
            } catch (MalformedURLException e2) {
                return "";
            }
        }
    }

    public Attributes attributes() {
        return getAttributes();
    }

    public String outerHtml() {
        StringBuilder html = new StringBuilder();
        // A fresh empty Document supplies the default output settings.
        Document.OutputSettings settings = new Document("").outputSettings();
        try {
            outerHtmlHead(html, 0, settings);
            outerHtmlTail(html, 0, settings);
        } catch (IOException e) {
            // IOException is checked only because of the Appendable signature; it is rethrown
            // unchecked so that outerHtml needs no throws clause.
            throw new IllegalStateException(e);
        }
        return html.toString();
    }
}
