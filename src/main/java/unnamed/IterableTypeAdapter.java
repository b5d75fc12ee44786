package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;

public class IterableTypeAdapter extends TypeAdapter2 {

    public final TypeAdapter2 elementAdapter;

    @Override
    public void write(JsonWriter writer, @Nullable Object value) throws IOException {
        Iterable iterable = (Iterable) value;
        // A null value writes nothing. Otherwise each element goes through elementAdapter in
        // iteration order, and no enclosing array markers are written here.
        if (iterable != null) {
            for (Object element : iterable) {
                this.elementAdapter.write(writer, element);
            }
        }
    }

    public IterableTypeAdapter(TypeAdapter2 elementAdapter) {
        this.elementAdapter = elementAdapter;
    }
}
