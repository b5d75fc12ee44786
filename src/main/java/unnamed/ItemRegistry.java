package unnamed;

/** The tag of an element (jsoup Tag). */
public class ItemRegistry {
    public final org.jsoup.parser.Tag tag;

    public ItemRegistry(org.jsoup.parser.Tag tag) {
        this.tag = tag;
    }
}
