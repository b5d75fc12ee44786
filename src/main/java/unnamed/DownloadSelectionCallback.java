/*
 * Receives a map of download options and a file name and shows them in a SheetPresenter whose
 * entries are the map keys; the chosen entry goes to a DownloadStartListener built on the same
 * map.
 */
package unnamed;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadSelectionCallback implements FormatFetcher.MapSelectionListener {
    public final All_Download_Activity activity;

    public DownloadSelectionCallback(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showSelection(HashMap<String, String> options, String filename) {
        // With no options nothing is shown and no listener is created.
        if (options == null || options.isEmpty()) {
            return;
        }
        All_Download_Activity context = activity;
        SheetPresenter presenter = new SheetPresenter(context);
        presenter.show(context, filename, "main", new ArrayList<>(options.keySet()),
            new DownloadStartListener(context, options), options);
    }

    @Override
    public void onDismiss() {}
}
