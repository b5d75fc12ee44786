package unnamed;

/** A tap on a downloaded video's thumbnail plays it. */
public class VideoThumbClickListener extends ItemClickListener {

    public VideoThumbClickListener(VideoListFragment.VideoAdapter adapter, int position) {
        super(adapter, position);
    }
}
