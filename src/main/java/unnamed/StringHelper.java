package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** StringUtils under the name some screens use, with their own short forms. */
public class StringHelper extends StringUtils {

    private StringHelper() {
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    public static StringBuilder concat(String first, String second, String third) {
        return concat(first, second).append(third);
    }

    public static String join(StringBuilder builder, String part, String end) {
        return joinPath(builder, part, end);
    }

    /** Inflates layout from the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
