package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers under their short name (androidx ViewCompat). */
public final class j9 {
    public static void B(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
