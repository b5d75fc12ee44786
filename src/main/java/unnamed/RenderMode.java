/*
 * Two render modes whose toString returns the lowercase value given to each constant, such as
 * "html".
 */
package unnamed;

public enum RenderMode {
    HTML("html"),
    NATIVE("native");

    public final String value;

    private RenderMode(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
