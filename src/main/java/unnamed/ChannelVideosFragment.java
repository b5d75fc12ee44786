/*
 * The channel's id, name and position travel in the arguments that prepare sets, and onAttach
 * keeps the context. onCreateView reads the name and either re-marks a kept list on the io
 * scheduler or calls loadVideos with the id. Both paths end in showVideos, which hides the spinner
 * and sets a new adapter. The single request field holds whichever subscription is running, so
 * onDestroyView can dispose it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.HashMap;
import java.util.LinkedList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * One channel page of the videos screen: the channel's Dailymotion videos as video rows. A
 * channel's list is fetched once and then kept in RequestQueue.queuesByName under its name; both
 * the fetched and the kept list take the saved marks (VideoRepository.withSavedMarks) before they show.
 */
public class ChannelVideosFragment extends BaseFragment implements VideoActionCallback {
    public Context context;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * The running subscription, either the re-marking of a kept list or the network fetch. Once it
     * is disposed, no result reaches the views.
     */
    public Disposable request;

    /** The page of the given channel, at the given tab position. */
    public static ChannelVideosFragment prepare(VideoItem channel, int position) {
        ChannelVideosFragment fragment = new ChannelVideosFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", channel.id);
        arguments.putString("name", channel.name);
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept here for the adapter, the toasts and withSavedMarks; onAttach runs
        // before onCreateView, so it is set by then.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_videos, container, false);
        recyclerView = view.findViewById(R.id.videos_channel_list);
        progressBar = view.findViewById(R.id.videos_channel_progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        String name = getArguments().getString("name");
        // The cache is keyed by the channel's name. A hit skips the network entirely.
        LinkedList<DmVideo> saved = RequestQueue.getInstance().queuesByName.get(name);
        if (saved != null) {
            // The marks may have changed on another list since the page was kept.
            request = Observable.just(saved).observeOn(Schedulers.io)
                    .map(videos -> VideoRepository.withSavedMarks(context, videos))
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(this::showVideos);
        } else {
            // On a miss, the id drives the request and the name becomes the key the result is
            // cached under.
            loadVideos(getArguments().getString("id"), name);
        }
        return view;
    }

    public void loadVideos(String channelId, final String name) {
        HashMap<String, String> query = new HashMap<>();
        query.put("fields", "id,thumbnail_480_url,title");
        query.put("page", "1");
        query.put("limit", "50");
        // Only the first page is asked for, at most 50 videos, with just the id, thumbnail and
        // title fields.
        request = RetrofitClient.dailymotionApi().getChannelVideos(channelId, query)
                .map(entry -> VideoRepository.withSavedMarks(context, entry.list))
                .observeOn(MainThreadScheduler.get())
                .subscribe(videos -> {
                    // Only a successful fetch is cached. After an error nothing is stored, so the
                    // next view creation fetches again.
                    RequestQueue.getInstance().queuesByName.put(name, videos);
                    showVideos(videos);
                }, error -> {
                    progressBar.setVisibility(View.GONE);
                    // String.valueOf shows a null message as the text "null" instead of throwing.
                    showMessage(String.valueOf(error.getMessage()));
                });
    }

    public void showVideos(LinkedList<DmVideo> videos) {
        progressBar.setVisibility(View.GONE);
        // This fragment is the adapter's callback, so a row's download tap comes back to
        // onDownload.
        recyclerView.setAdapter(new VideoListAdapter(context, videos, this, "VideoUtils"));
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A download needs storage permission first; then the video's formats are offered (FragmentPhotoListener). */
    @Override
    public void onDownload(DmVideo video) {
        // 0 is PERMISSION_GRANTED. Only write permission is checked, though both are requested
        // with code 1. After a grant the download does not resume, so the user taps again.
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            return;
        }
        VideoExtractor.extract(video.videoId, new FragmentPhotoListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            // Disposing keeps a late result from calling showVideos or the error toast after the
            // views are gone.
            request.dispose();
        }
    }
}
