package unnamed;

import android.content.Context;

/** The download chooser as the browser calls it; its callback is told the chosen key. */
public class SheetPresenter extends DownloadChooser {

    public interface SheetCallback extends DownloadChooser.Callback {
        void onKeySelected(String key);

        void onClosed();

        @Override
        default void onSelected(String key) {
            onKeySelected(key);
        }
    }

    public SheetPresenter(Context context) {
        super(context);
    }
}
