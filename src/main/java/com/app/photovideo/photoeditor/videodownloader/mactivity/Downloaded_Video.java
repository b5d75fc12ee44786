/*
 * Lists saved videos of one kind, chosen by the intent's type extra, from the app-wide
 * VideoRepository. onCreate takes the repository from the application's component and picks the
 * query. It then subscribes to that query on the background scheduler and hands the results, on
 * the main thread, to a VideoListCallback built with this activity. The close button finishes the
 * activity, and up navigation goes back.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.app.photovideo.photoeditor.videodownloader.MyPhotoVideoApplication;
import com.app.photovideo.photoeditor.videodownloader.R;

import io.reactivex.internal.functions.ObjectHelper;

import unnamed.BackgroundSchedulers;
import unnamed.BaseActivity;
import unnamed.MainThreadScheduler;
import unnamed.SubscribeOnSource;
import unnamed.TaskScheduler;
import unnamed.VideoListCallback;
import unnamed.VideoRepository;
import unnamed.SingleResultSource;

public class Downloaded_Video  extends BaseActivity {

    public TextView emptyText;
    public LinearLayout closeLayout;
    public ProgressBar progressBar;
    public TextView titleText;
    public RecyclerView videoList;
    public VideoRepository videoRepository;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_videos);

        // The cast requires the application object to be a MyPhotoVideoApplication, or it throws
        // ClassCastException. The repository comes from its appComponent rather than being created
        // here.
        videoRepository = ((MyPhotoVideoApplication) getApplicationContext()).appComponent.videoRepository();

        emptyText = (TextView)findViewById(R.id.pevd_emtyvideo);
        titleText = (TextView)findViewById(R.id.my_title);
        videoList = (RecyclerView)findViewById(R.id.pevd_recycler);
        progressBar = (ProgressBar)findViewById(R.id.pevd_progress);
       closeLayout = (LinearLayout) findViewById(R.id.pevdclose);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "type" extra is also shown as the title. "Favourite" and "Watch Later" are matched
        // ignoring case and any other value lists all videos. Without the extra no query runs and
        // only the empty text is shown.
        String stringExtra = getIntent().getStringExtra("type");
        if (stringExtra != null) {
            titleText.setText(stringExtra);
            SingleResultSource observed;
            if (stringExtra.equalsIgnoreCase("Favourite")) {
                observed = videoRepository.getFavouriteVideos();
            } else if (stringExtra.equalsIgnoreCase("Watch Later")) {
                observed = videoRepository.getWatchLaterVideos();
            } else {
                observed = videoRepository.getAllVideos();
            }
            // Query on the background scheduler, deliver results on the main thread
            TaskScheduler scheduler = BackgroundSchedulers.background;
            // Throws a NullPointerException with the message "scheduler is null" if the background
            // scheduler has not been set.
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // subscribe starts the query. The empty text is hidden at once, before any result
            // arrives.
            new SubscribeOnSource<>(observed, scheduler).observeOn(
                    MainThreadScheduler.get()).subscribe(new VideoListCallback(this));
            emptyText.setVisibility(View.GONE);
            return;
        }
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * True only when both storage permissions are granted.
     */
    public static boolean hasStoragePermission(Downloaded_Video activity) {
        // The read permission is checked first, then write, and && stops at the first one that is
        // denied.
        return ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back handling runs first, then the superclass result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
