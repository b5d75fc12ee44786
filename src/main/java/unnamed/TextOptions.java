/*
 * Holds two flags that decide whether a single string and a list of attribute values are passed
 * through AppUtils.cleanText.
 */
package unnamed;

public class TextOptions {
    /**
     * NO_TRANSFORM cleans both text and attributes; PASS_THROUGH only trims text and leaves
     * attributes untouched.
     */
    public static final TextOptions NO_TRANSFORM = new TextOptions(false, false);
    public static final TextOptions PASS_THROUGH = new TextOptions(true, true);
    public final boolean plainText;
    public final boolean plainList;

    public TextOptions(boolean plainText, boolean plainList) {
        this.plainText = plainText;
        this.plainList = plainList;
    }

    public String transform(String text) {
        // Trimming always happens; with plainText false the trimmed text is also cleaned.
        String trimmed = text.trim();
        return plainText ? trimmed : AppUtils.cleanText(trimmed);
    }

    public AttributeMap transformAll(AttributeMap attributes) {
        // Values are cleaned in place over the first size slots, and the same map is returned.
        if (!plainList) {
            for (int i = 0; i < attributes.size; i++) {
                attributes.values[i] = AppUtils.cleanText(attributes.values[i]);
            }
        }

        return attributes;
    }

}
