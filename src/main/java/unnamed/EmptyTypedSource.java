/*
 * A TypedSource that writes nothing, reports every encode as failed by returning false, and has an
 * empty id.
 */
package unnamed;

import java.io.OutputStream;

/** A resource encoder that writes nothing. */
public class EmptyTypedSource implements TypedSource<Object> {
    public static final TypedSource<?> EMPTY = new EmptyTypedSource();

    @Override
    public boolean encode(Result<Object> resource, OutputStream outputStream) {
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
