package unnamed;

/** A tap on a downloaded video's row plays it. */
public class VideoItemClickListener extends ItemClickListener {

    public VideoItemClickListener(VideoListFragment.VideoAdapter adapter, int position) {
        super(adapter, position);
    }
}
