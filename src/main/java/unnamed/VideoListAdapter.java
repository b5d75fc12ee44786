/*
 * RecyclerView adapter that shows DmVideo rows, each with a thumbnail, a title, and play, share,
 * download, favourite and watch-later controls. bind looks up the row views and attaches new
 * listeners on each call. playVideo swaps the thumbnail for an embedded Dailymotion PlayerWebView
 * and records that player in currentPlayer and playingPosition. A favourite or watch-later tap
 * flips a flag on the DmVideo, saves it through the static VideoDao off the main thread, then
 * restyles the icons on the main thread. A download tap goes to the VideoActionCallback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.MyPhotoVideoApplication;
import com.app.photovideo.photoeditor.videodownloader.R;
import com.dailymotion.android.player.sdk.PlayerWebView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

import io.reactivex.internal.functions.ObjectHelper;

public class VideoListAdapter extends RecyclerView.Adapter{

    /**
     * Static, so it is shared by all adapters; each bind overwrites it with the player of the row
     * bound most recently.
     */
    public static PlayerWebView sharedPlayer;
    /**
     * Static and replaced by each constructor call. FavoriteWatchListener is a static nested class
     * and reads the DAO from here.
     */
    public static VideoDao repository;
    /**
     * Set only by playVideo.
     */
    public int playingPosition;
    public PlayerWebView currentPlayer;
    public Context context;
    public LinkedList<DmVideo> items;
    public VideoActionCallback callback;
    public String label = "";

    public VideoListAdapter(Context context, LinkedList<DmVideo> items, VideoActionCallback callback, String label) {
        this.context = context;
        this.callback = callback;
        this.items = items;
        this.label = label;
        setHasStableIds(true);
        // The application context must be a MyPhotoVideoApplication, or this cast throws
        // ClassCastException.
        repository = ((MyPhotoVideoApplication) context.getApplicationContext()).appComponent.videoDao();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the video's id, so a row keeps its id when items are inserted or removed.
        return items.get(position).videoId.hashCode();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which creates only VideoViewHolder, so this
        // cast holds.
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        // A position past the end of the list, or a null entry, leaves the row showing whatever it
        // was last bound to.
        if (items.size() > position) {
            DmVideo video = items.get(position);
            if (video != null)
                viewHolder.bind(video);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Pauses a row's player when it scrolls off screen. playerView is null until bind has run,
        // hence the check.
        PlayerWebView playerView = ((VideoViewHolder) holder).playerView;
        if (null != playerView) {
            playerView.pause();
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {


        public ImageView thumbnail, playIcon,favIcon,watchIcon,downloadIcon;
        public PlayerWebView playerView;
        public TextView titleView,favText,watchText;
        public LinearLayout watchButton,shareButton,favButton,downloadButton;
        public ImageView shareIcon;
        public VideoViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Recycled holders are rebound, so the views are looked up again and every listener is
         * replaced to point at the new video.
         */
        void bind(DmVideo video) {
            thumbnail = itemView.findViewById(R.id.imgIcThumbnailItemVideo);
            playerView = itemView.findViewById(R.id.playerViewItemVideo);
            playIcon = itemView.findViewById(R.id.imgIcPlayItemVideo);
            // playVideo hides the play icon and the thumbnail, so a reused row must show them
            // again.
            playIcon.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.VISIBLE);
            titleView = itemView.findViewById(R.id.tvVideoTitleItemVideo);
            favIcon = itemView.findViewById(R.id.imgIcFav);
            watchIcon = itemView.findViewById(R.id.imgIcWatch);
            downloadIcon =itemView.findViewById(R.id.imgIcDownloadItemVideo);
            shareIcon =itemView.findViewById(R.id.imgIcShareItemVideo);
            favText = itemView.findViewById(R.id.imgIcFav_text);
            watchText = itemView.findViewById(R.id.imgIcWatch_text);
            shareButton = itemView.findViewById(R.id.share_video);
            watchButton = itemView.findViewById(R.id.watch_video);
            favButton = itemView.findViewById(R.id.fv_video);
            downloadButton = itemView.findViewById(R.id.download_video);

            titleView.setText(video.title);
            sharedPlayer = this.playerView;

            // A spinning ring is the placeholder while the thumbnail loads. The stroke width is
            // set on both the ring and its paint, and invalidateSelf follows each change so the
            // drawable redraws.
            LoadingDrawable progressDrawable = new LoadingDrawable(context);
            LoadingDrawable.Ring ring = progressDrawable.ring;
            ring.strokeWidth = 5f;
            ring.paint.setStrokeWidth(5f);
            progressDrawable.invalidateSelf();
            progressDrawable.ring.centerRadius = 30f;
            progressDrawable.invalidateSelf();
            progressDrawable.start();

            ImageRequest request = new ImageRequest(ImageLoader.with(context).load(video.thumbnailUrl));
            request.placeholder = progressDrawable;
            request.into(thumbnail);
            playIcon.setOnClickListener(new PlayIconClickListener(this, video));
            thumbnail.setOnClickListener(new ThumbnailClickListener(this, video));
            downloadButton.setOnClickListener(new DownloadClickListener(this));
            shareButton.setOnClickListener(new ShareClickListener(this));

            // The initial icon and text colour follow the video's saved flags.
            if (video.favorite){
                favIcon.setImageResource(R.drawable.heart_selected);
                AppUtils.setTextColor(context,R.color.musterd,favText);
            }
            else {
                favIcon.setImageResource(R.drawable.heart_unselected);
                AppUtils.setTextColor(context,R.color.black,favText);
            }


            if (video.watchLater){
                watchIcon.setSelected(true);
                watchIcon.setImageResource(R.drawable.watchlater_selected);
                AppUtils.setTextColor(context,R.color.blue,watchText);
            }
            else{
                watchIcon.setSelected(false);
                watchIcon.setImageResource(R.drawable.watchlater_unselected);
                AppUtils.setTextColor(context,R.color.black,watchText);
            }

            // One listener serves both buttons and tells them apart by view id.
            FavoriteWatchListener listener = new FavoriteWatchListener(
                    video,favIcon,watchIcon,context,favText,watchText,watchButton);

            favButton.setOnClickListener(listener);
            watchButton.setOnClickListener(listener);

        }

        public void playVideo(DmVideo video) {
            currentPlayer = playerView;
            // This can be RecyclerView.NO_POSITION (-1) if the holder is not currently bound to an
            // adapter position.
            playingPosition = getAdapterPosition();
            playIcon.setVisibility(View.GONE);
            thumbnail.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            PlayerWebView player = playerView;
            String videoId = video.videoId;
            // An empty parameter map is sent with the load command.
            HashMap params = new HashMap<>();
            // The player is initialised only once per PlayerWebView, while load is queued on every
            // call, including the first.
            if (!player.initRequested) {
                // First load: set up the embedded player once with its default query parameters.
                HashMap queryParams = new HashMap<>();
                queryParams.put("sharing-enable", "false");
                queryParams.put("watchlater-enable", "false");
                queryParams.put("like-enable", "false");
                queryParams.put("collections-enable", "false");
                queryParams.put("fullscreen-action", "trigger_event");
                // The language code of the device locale, for example "en".
                queryParams.put("locale", Locale.getDefault().getLanguage());
                HashMap headers = new HashMap<>();
                // The flag is set before the task starts, so a second tap during initialisation
                // does not start another one.
                player.initRequested = true;
                new PlayerInitTask(player.getContext(),
                        new PlayerInitCallback(player, "https://www.dailymotion.com/embed/", queryParams, headers))
                        .execute(new Void[0]);
            }
            player.queueCommand("load", videoId, params);
        }

    }

    /** The row's download button: asks the screen's callback to download the row's video. */
    public class DownloadClickListener implements View.OnClickListener {
        public final VideoViewHolder holder;

        public DownloadClickListener(VideoViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it reflects inserts and removals since bind.
            // NO_POSITION is skipped.
            int position = holder.getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onDownload(items.get(position));
            }
        }
    }

    /**
     * Static nested class, so it gets the views, context and video through its constructor, and
     * gets the DAO from the static repository.
     */
    public static class FavoriteWatchListener implements View.OnClickListener{

        public DmVideo video;
        public Context context;
        public TextView favText,watchText;
        public LinearLayout watchButton;
        public ImageView watchIcon,favIcon;

        public FavoriteWatchListener(DmVideo video, ImageView favIcon, ImageView watchIcon, Context context, TextView favtext, TextView watchtext, LinearLayout watchButton) {
            this.video=video;
            this.favText= favtext;
            this.watchText= watchtext;
            this.favIcon = favIcon;
            this.watchIcon = watchIcon;
            this.watchButton= watchButton;
            this.context=context;

        }

        @Override
        public void onClick(View view) {
            // The flag is toggled and the UI updated immediately; a click from any other view id
            // changes nothing and only saves.
            if (view.getId()==R.id.fv_video){
                if (video.favorite){
                    video.favorite=false;
                    favIcon.setImageResource(R.drawable.heart_unselected);
                    AppUtils.setTextColor(MyPhotoVideoApplication.appContext,R.color.black,favText);

                }
                else {
                    video.favorite=true;
                    favIcon.setImageResource(R.drawable.heart_selected);
                    AppUtils.setTextColor(MyPhotoVideoApplication.appContext,R.color.musterd,favText);

                }

            }
            else if (view.getId()==R.id.watch_video){
                if (video.watchLater){
                    video.watchLater=false;
                    watchIcon.setImageResource(R.drawable.watchlater_unselected);
                    AppUtils.setTextColor(MyPhotoVideoApplication.appContext,R.color.black,watchText);
                }
                else{
                    video.watchLater=true;
                    watchIcon.setImageResource(R.drawable.watchlater_selected);
                    AppUtils.setTextColor(MyPhotoVideoApplication.appContext,R.color.blue,watchText);
                }
            }

            // Save in the background, then refresh the icons on the main thread.
            CompletableAction source = emitter -> disposeEmitter(FavoriteWatchListener.this, emitter);
            // Nothing runs until subscribe at the end of the chain. requireNonNull throws
            // NullPointerException with the given message if the source or a scheduler is null.
            ObjectHelper.requireNonNull(source, "source is null");
            CreateCompletable created = new CreateCompletable(source);
            TaskScheduler workScheduler = BackgroundSchedulers.background;
            ObjectHelper.requireNonNull(workScheduler, "scheduler is null");
            SubscribeOnCompletable subscribedOn = new SubscribeOnCompletable(created, workScheduler);
            TaskScheduler mainScheduler = MainThreadScheduler.get();
            ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
            new ObserveOnCompletable(subscribedOn, mainScheduler)
                    .subscribe(new CompletionObserver() {
                        @Override
                        public void onComplete() {

                            // The flags are read again after the save, so the icons show what was
                            // written. For watch-later, the selected state of the button is set
                            // too.
                            if (view.getId()==R.id.fv_video){

                                if (video.favorite){
                                    favIcon.setImageResource(R.drawable.heart_selected);
                                    AppUtils.setTextColor(MyPhotoVideoApplication.appContext,R.color.musterd,favText);

                                }
                                else {
                                    favIcon.setImageResource(R.drawable.heart_unselected);
                                    AppUtils.setTextColor(MyPhotoVideoApplication.appContext,R.color.black,favText);
                                }
                            }
                            else if (view.getId()==R.id.watch_video){

                                if (video.watchLater){
                                    watchButton.setSelected(true);
                                    watchIcon.setSelected(true);
                                    watchIcon.setImageResource(R.drawable.watchlater_selected);
                                    AppUtils.setTextColor(MyPhotoVideoApplication.appContext,R.color.blue,watchText);
                                }
                                else{
                                    watchButton.setSelected(false);
                                    watchIcon.setSelected(false);
                                    watchIcon.setImageResource(R.drawable.watchlater_unselected);
                                    AppUtils.setTextColor(MyPhotoVideoApplication.appContext,R.color.black,watchText);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only a toast is shown; the toggled flag and icon stay as
                            // set in memory.
                            Toast.makeText(context, "could not update favorite list", Toast.LENGTH_LONG).show();
                        }
                    });

        }

        // Saves the video, then completes the emitter unless it was already disposed.
        public static void disposeEmitter(FavoriteWatchListener listener, CompletionEmitter emitter) throws Exception {
            // The save runs first, on the thread that subscribed, and its exceptions leave through
            // the throws clause.
            repository.update(listener.video);

            // If the emitter is already disposed, completion is not delivered.
            if (((Releasable) ((CreateCompletable.Emitter) emitter).get()) == DisposeState.DISPOSED){
                return;
            }
            CreateCompletable.Emitter createEmitter = (CreateCompletable.Emitter) emitter;
            if ((createEmitter).get() != DisposeState.DISPOSED){
                // DISPOSED is swapped in before onComplete, so later checks see the emitter as
                // finished. The previous Releasable is released in finally, even if onComplete
                // throws.
                Releasable andSet = createEmitter.getAndSet(DisposeState.DISPOSED);
                if (andSet != DisposeState.DISPOSED){
                    try {
                        createEmitter.downstream.onComplete();
                    }
                    finally {
                        if (andSet != null){
                            andSet.release();
                        }
                    }
                }
            }
        }
    }

}
