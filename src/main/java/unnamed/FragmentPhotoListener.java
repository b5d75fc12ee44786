/*
 * Handles the result of a video extraction for ChannelVideosFragment. When a non-null, non-empty
 * map of labels to file URLs arrives, it opens a DownloadChooser listing the map's keys. The map
 * and fragment go to a ChannelVideoDownloadListener that handles the chosen label. A null or empty
 * map and onFailed both end without any visible response.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentPhotoListener implements VideoExtractor.MapSelectionListener
{
    public final ChannelVideosFragment fragment;

    public FragmentPhotoListener(ChannelVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(HashMap<String, String> fileUrlMap, String title) {
        if (fileUrlMap != null && !fileUrlMap.isEmpty()) {
            ChannelVideosFragment fragment = this.fragment;
            DownloadChooser chooser = new DownloadChooser(fragment.getActivity());
            // Choices follow the HashMap's key iteration order, which is not the order entries
            // were added.
            ArrayList<String> choices = new ArrayList<>(fileUrlMap.keySet());
            ChannelVideoDownloadListener listener = new ChannelVideoDownloadListener(fragment, fileUrlMap);
            // The full map is passed along with the labels, so the chooser and the listener
            // resolve a picked label to its URL.
            chooser.show(fragment.getActivity(), title, "VideosFragment", choices, listener, fileUrlMap);
        }
    }

    @Override
    public void onFailed() {
        // No further action needed
    }
}
