package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers under their short name (androidx ViewCompat). */
public final class j9 {
    public static void a(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    public static void a(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }

    public static void B(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
