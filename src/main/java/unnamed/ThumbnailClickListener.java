package unnamed;

/** A tap on the row's thumbnail plays the video, as the play icon does. */
public class ThumbnailClickListener extends PlayIconClickListener {

    public ThumbnailClickListener(VideoListAdapter.VideoViewHolder holder, DmVideo video) {
        super(holder, video);
    }
}
