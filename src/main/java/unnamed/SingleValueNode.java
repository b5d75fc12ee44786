/*
 * Leaf node with no children that stores attributes lazily: value holds either one plain string,
 * the node's own attribute keyed by nodeName(), or, once any other attribute is needed, a NameList
 * with that string moved under nodeName(). Reads of the node's own key work without building the
 * map; other attribute calls go through ensureAttributeMap first.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class SingleValueNode extends ItemInfo {
    public static final List<ItemInfo> EMPTY_LIST = Collections.emptyList();
    public Object value;

    @Override
    public ItemInfo putAttribute(String key, String attributeValue) {
        // Only a write to the node's own key while no map exists stays a plain string; e.g. with
        // nodeName() "text", putAttribute("text", "a") sets value to "a", while putAttribute("id",
        // "x") first moves "a" into a NameList under "text".
        if ((value instanceof NameList) || !key.equals(nodeName())) {
            ensureAttributeMap();
            super.putAttribute(key, attributeValue);
        } else {
            this.value = attributeValue;
        }
        return this;
    }

    @Override
    public void setBaseUri(String baseUri) {
    }

    @Override
    public String baseUri() {
        // A node with no parent reports an empty base URI.
        return parentNode != null ? parentNode.baseUri() : "";
    }


    @Override
    public boolean hasAttribute(String key) {
        ensureAttributeMap();
        return super.hasAttribute(key);
    }

    @Override
    public String absValue(String key) {
        ensureAttributeMap();
        return super.absValue(key);
    }

    @Override
    public List<ItemInfo> childNodes() {
        return EMPTY_LIST;
    }

    @Override
    public final boolean hasAttributeMap() {
        return value instanceof NameList;
    }

    public String getValue() {
        return getAttribute(nodeName());
    }

    public final void ensureAttributeMap() {
        Object oldValue = value;
        // Once value is a NameList it stays one; a prior string is kept as the entry for
        // nodeName(), and a null value gives an empty map.
        if (!(oldValue instanceof NameList)) {
            NameList attributes = new NameList();
            value = attributes;
            if (oldValue != null) {
                attributes.put(nodeName(), (String) oldValue);
            }
        }
    }

    @Override
    public String getAttribute(String key) {
        FavouritePrefs.checkNotNull(key);
        if (!(value instanceof NameList)) {
            // Without a map, only the node's own key has a value; any other key returns "" and the
            // map is not built.
            return key.equals(nodeName()) ? (String) value : "";
        }
        return super.getAttribute(key);
    }

    @Override
    public final NameList getAttributes() {
        ensureAttributeMap();
        return (NameList) value;
    }

    @Override
    public int childNodeSize() {
        return 0;
    }

}
