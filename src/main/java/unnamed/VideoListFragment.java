/*
 * Shows downloaded videos in a two-column grid. Each time the fragment resumes, it scans a fixed
 * external-storage folder sorted by FileNameComparator. Every .mp4 or .gif file becomes a
 * VideoFileItem holding its size in MB, last-modified date and a playing time read from media
 * metadata. A new VideoAdapter is then set over that list. The adapter stores the list in a static
 * field, and row clicks go to listener objects that receive the adapter and the row position.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Video_Play_Activity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoListFragment extends BaseFragment implements View.OnClickListener {
  /**
   * The path is built once, at class load, from the app and folder names held on
   * All_Download_Activity.
   */
  public static final File downloadDir = new File(
      Environment.getExternalStorageDirectory() + "/" + All_Download_Activity.appName + "/" + All_Download_Activity.videoFolderName);
  public RecyclerView recyclerView;
  public RecyclerView.LayoutManager gaggeredGridLayout;
  /**
   * Splits milliseconds into hours, minutes and seconds. Hours appear only when nonzero, minutes
   * are not padded and seconds are padded to two digits. For example, 3,725,000 ms gives 1, 2 and
   * 5, so the result is "1:2:05", and 65,000 ms gives "1:05".
   */
  public static String formatDuration(long millis) {
    int hours = (int) (millis / (1000 * 60 * 60));
    int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
    int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
    return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" + seconds : seconds + "");
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.download_fragment, container, false);
    recyclerView = view.findViewById(R.id.my_image_recyclerView);
    return view;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.back) {
      All_Download_Activity.fragmentManager.popBackStack();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // The layout manager and adapter are rebuilt on every resume, so the grid reflects files added
    // or removed while the fragment was away.
    gaggeredGridLayout = new GridLayoutManager(getActivity(), 2);
    recyclerView.setLayoutManager(gaggeredGridLayout);

    loadVideos(downloadDir);


    recyclerView.setAdapter(new VideoAdapter(loadVideos(downloadDir), getActivity()));

  }

  public final ArrayList<VideoFileItem> loadVideos(File dir) {
    ArrayList<File> fList = new ArrayList<>();
    ArrayList<VideoFileItem> reelVideoItems = new ArrayList<>();
    // listFiles returns null when the folder is missing or unreadable, and that case yields an
    // empty list.
    File[] files = dir.listFiles();
    if (files != null) {

      Arrays.sort(files, FileNameComparator.INSTANCE);

      for (File v : files) {
        // The size is divided by 1024 twice to get MB; for example, 5,242,880 bytes gives 5120 KB,
        // which is shown as "5.00 MB".
        double fileSizeInBytes = v.length();
        double fileSizeInKB = fileSizeInBytes / 1024.0;
        double filesizeincb = fileSizeInKB / 1024.0;


        // Only names ending exactly in ".mp4" or ".gif" pass, with case mattering; the contains
        // check skips a File already taken.
        if ((v.getName().endsWith(".mp4") || v.getName().endsWith(".gif")) && !fList.contains(v)) {
          fList.add(v);

          String fileSize = new DecimalFormat("0.00").format(filesizeincb) + " MB";


          SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");


          String t = null;
          MediaMetadataRetriever retriever = new MediaMetadataRetriever();
          try {
            retriever.setDataSource(v.getAbsolutePath());
            // The duration metadata is text in milliseconds. If it is missing or unreadable, the
            // exception is caught and t stays null, so the item gets a null duration.
            long d = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            t = formatDuration(d);
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            // Release runs in its own try, so a failure there still lets the item be added below.
            retriever.release();
          } catch (Exception e) {
            e.printStackTrace();
          }
          VideoFileItem videoItem = new VideoFileItem(v.getName(), fileSize, v.getAbsolutePath(), sdf.format(v.lastModified()), t);
          reelVideoItems.add(videoItem);

        }

      }
    }
    return reelVideoItems;
  }


  public static class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Each new adapter replaces this static list, so all instances and static readers see the list
     * from the most recent adapter.
     */
    public static ArrayList<VideoFileItem> videos;

    /**
     * Overwritten on every bind, so it holds whichever row was bound last rather than a particular
     * clicked row.
     */
    public VideoFileItem vid_item;
    public Activity activity;
    public static BottomSheetDialog dialog;
    /** The details sheet, under the name the row menu uses. */
    public static BottomSheetDialog detailsDialog;

    public VideoAdapter(ArrayList<VideoFileItem> list, Activity hostAct) {
      videos = list;
      activity = hostAct;
    }

    public void play(int position) {
      Intent intent = new Intent(activity, Video_Play_Activity.class);
      // Only the position is sent, under the extra "pos"; no file path goes with it.
      intent.putExtra("pos", position);
      activity.startActivity(intent);
    }

    public void playVideo(int position) {
      play(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.video_status_adapter, parent, false);
      return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      VideoViewHolder vh = (VideoViewHolder) holder;
      vid_item = videos.get(position);
      final String size = vid_item.size;
      final String dur = vid_item.duration;
      final String name = vid_item.name;
      final String url = vid_item.path;
      final String date = vid_item.date;
      vh.nameView.setText(name);
      vh.sizeView.setText(size);

      ImageLoader.with(activity).load(Uri.fromFile(new File(vid_item.path))).into(vh.statusVideo);
      // Four views each get their own listener carrying this adapter and the bound position. The
      // info button's listener also receives the row's path, name, size, duration and date as
      // captured at bind time.
      vh.statusVideo.setOnClickListener(new VideoThumbClickListener(this, position));
      vh.videoThumb.setOnClickListener(new ItemClickListener(this, position));
      vh.itemView.setOnClickListener(new VideoItemClickListener(this, position));
      vh.infoButton.setOnClickListener(new VideoMenuClickListener(this, position, url, name, size, dur, date));
    }

    @Override
    public int getItemCount() {
      return videos.size();
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {
      public ImageView statusVideo, infoButton, videoThumb;
      public TextView nameView, sizeView;

      public VideoViewHolder(View itemView) {
        super(itemView);
        statusVideo = itemView.findViewById(R.id.status_vid);
        nameView = itemView.findViewById(R.id.name);
        sizeView = itemView.findViewById(R.id.size);
        infoButton = itemView.findViewById(R.id.info_button);
        videoThumb = itemView.findViewById(R.id.vide_img);
      }
    }
  }
}
