package unnamed;

import androidx.core.view.ViewCompat;

/** View helpers of androidx's ViewCompat (setTranslationX, getLayoutDirection). */
public class ViewHelper extends ViewCompat {

    protected ViewHelper() {
    }
}
