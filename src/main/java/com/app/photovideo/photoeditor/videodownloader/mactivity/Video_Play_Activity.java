/*
 * Plays videos from one of two shared static lists and lets the user step through them, pause,
 * seek and, for one list, save a copy. The Intent's "key" extra picks the list: 1 means
 * TrackStore.tracks, and anything else means VideoListFragment.VideoAdapter.videos. The "pos"
 * extra picks the starting entry; index then tracks the current entry, and next, previous and
 * completion all wrap around the ends of that list. VideoView drives the callbacks: onPrepared
 * sets the seek bar range and starts progressRunnable, which keeps the bar and time label in step
 * while playing. Saving is offered only when key is 1, and it copies the track file into
 * downloadDir after a storage permission check.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

import unnamed.AlertDialog2;
import unnamed.BaseActivity;
import unnamed.StringHelper;
import unnamed.TrackStore;
import unnamed.VideoFileItem;
import unnamed.VideoListFragment;
import unnamed.VideoTrack;

public class Video_Play_Activity extends BaseActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
SeekBar.OnSeekBarChangeListener {

    public ImageView returnView,downloadView, previousView, playPauseView, nextView;
    public SeekBar seekBar;
    public TextView titleView, currentTimeView, totalTimeView;
    public VideoView videoView;
    /**
     * Position in the list chosen by listMode; every use indexes that list directly, so it must
     * stay between 0 and the list size minus 1.
     */
    public int index;
    /**
     * Points at the most recently created player screen; onCreate assigns it.
     */
    public static Video_Play_Activity instance = null;
    public String videoPath;
    /**
     * Starts true because onPrepared starts playback by itself; the play/pause button flips it,
     * and loadItem and loadTrack set it back to true.
     */
    public boolean isPlaying = true;
    public int duration = 0;
    /**
     * 1 selects TrackStore.tracks and shows the save button; any other value selects
     * VideoAdapter.videos.
     */
    public int listMode=0;

    public AlertDialog2.AppAlertDialogBuilder dialogBuilder;

    public VideoFileItem currentItem;
    public VideoTrack currentTrack;

    /**
     * Only a starting value; the save handler replaces it with the selected track's path before
     * copying.
     */
    public File sourceFile = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    /**
     * Target folder for saved videos under the external storage root, named from
     * All_Download_Activity.appName and videoFolderName; each copy lands here under the track's
     * name.
     */
    public File downloadDir = new File(StringHelper.join(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(All_Download_Activity.appName).append("/"), All_Download_Activity.videoFolderName, "/"));


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_next:
                if(listMode==1){
                    // Wraps to the first entry after the last: with 5 entries, index 4 goes to 0,
                    // while index 2 simply goes to 3.
                    if (this.index == TrackStore.tracks.size() - 1) {
                        this.index = 0;
                        loadTrack(TrackStore.tracks.get(0));
                    } else {
                        int i = this.index + 1;
                        this.index = i;
                        loadTrack(TrackStore.tracks.get(i));
                    }
                }else{
                    if (this.index == VideoListFragment.VideoAdapter.videos.size() - 1) {
                        this.index = 0;
                        loadItem(VideoListFragment.VideoAdapter.videos.get(0));
                    } else {
                        int i = this.index + 1;
                        this.index = i;
                        loadItem(VideoListFragment.VideoAdapter.videos.get(i));
                    }

                }
                return;
            case R.id.iv_action_pre:
                int i = this.index;
                if(listMode==1){
                    // Wraps the other way: with 5 entries, index 0 goes to size - 1 = 4.
                    if (i == 0) {
                        int size = TrackStore.tracks.size() - 1;
                        this.index = size;
                        loadTrack(TrackStore.tracks.get(size));
                    } else {
                        int i2 = i - 1;
                        this.index = i2;
                        loadTrack(TrackStore.tracks.get(i2));
                    }
                }else{
                    if (i == 0) {
                        int size = VideoListFragment.VideoAdapter.videos.size() - 1;
                        this.index = size;
                        loadItem(VideoListFragment.VideoAdapter.videos.get(size));
                    } else {
                        int i2 = i - 1;
                        this.index = i2;
                        loadItem(VideoListFragment.VideoAdapter.videos.get(i2));
                    }

                }
                return;
            case R.id.iv_return11:
                finish();
                return;
            case R.id.iv_start_pause:
                // Pausing only swaps the icon and pauses; progressRunnable stops reposting by
                // itself once the VideoView is no longer playing.
                if (this.isPlaying) {
                    playPauseView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.video_play));

                    videoView.pause();
                    this.isPlaying = false;
                    return;
                }
                resumePlayback();
                this.isPlaying = true;
                // The progress updates stopped while paused, so they start again here.
                this.seekBar.removeCallbacks(this.progressRunnable);
                this.seekBar.post(this.progressRunnable);
                return;
            case R.id.download_video:
                // The button is made visible and given this listener only when listMode is 1, so
                // this check matches that setup.
                if (listMode == 1) {
                    this.dialogBuilder = new AlertDialog2.AppAlertDialogBuilder(this);
                    this.dialogBuilder.params.mTitle = "Video Save !!!";
                    this.dialogBuilder.params.mMessage = "Do you want video photoeditor_save to gallery ?";
                    this.dialogBuilder.params.mCancelable = false;
                    this.dialogBuilder.params.mPositiveButtonText = "Save";
                    this.dialogBuilder.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // When a permission is missing, the check requests it and returns
                            // false, so nothing is copied and the user has to tap Save again after
                            // granting.
                            if (checkStoragePermission()) {
                                sourceFile = new File(TrackStore.tracks.get(index).path);
                                String fileName = TrackStore.tracks.get(index).name;
                                // The copy keeps the track's name, so saving the same track twice
                                // writes to the same destination file.
                                File destinationFile = new File(downloadDir + "/" + fileName);
                                try {
                                    copyFile(sourceFile, destinationFile, Video_Play_Activity.this);
                                    Toast.makeText(Video_Play_Activity.this, "Download Sucessfully", Toast.LENGTH_LONG).show();
                                } catch (IOException e) {
                                    // A failed copy is only logged; no toast is shown in that
                                    // case.
                                    e.printStackTrace();
                                }
                            } else {
                                checkStoragePermission();
                            }
                        }
                    };
                    this.dialogBuilder.params.mNegativeButtonText = "Cancle";
                    this.dialogBuilder.params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    };
                    this.dialogBuilder.create().show();
                    return;
                }
                return;
        }
    }

    /**
     * Switches to a gallery entry: setVideoPath begins a new prepare, after which onPrepared
     * resets the seek bar range and total time, and start asks the VideoView to play once it is
     * ready.
     */
    public void loadItem(VideoFileItem videoItem) {
        this.currentItem = videoItem;
        this.videoPath = videoItem.path;
        this.videoView.setVideoPath(this.videoPath);
        this.titleView.setText(this.currentItem.title);
        resumePlayback();
        this.isPlaying = true;
    }

    /**
     * Same as loadItem but for a TrackStore entry, using its name as the title.
     */
    public void loadTrack(VideoTrack videoTrack) {
        this.currentTrack = videoTrack;
        this.videoPath = this.currentTrack.path;
        this.videoView.setVideoPath(this.videoPath);
        this.titleView.setText(this.currentTrack.name);
        resumePlayback();
        this.isPlaying = true;
    }

    /**
     * Shows the pause icon, since the video is now meant to be playing, and starts or resumes the
     * VideoView.
     */
    public void resumePlayback() {
        playPauseView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.video_pause));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Advances after each video with the same wrap-around as the next button, so the list plays in
     * a loop; with a single entry, index stays 0 and the same video restarts.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (listMode == 1) {
            if (this.index == TrackStore.tracks.size() - 1) {
                this.index = 0;
                loadTrack(TrackStore.tracks.get(0));
                return;
            }
            int i = this.index + 1;
            this.index = i;
            loadTrack(TrackStore.tracks.get(i));

        } else {
            if (this.index == VideoListFragment.VideoAdapter.videos.size() - 1) {
                this.index = 0;
                loadItem(VideoListFragment.VideoAdapter.videos.get(0));
                return;
            }
            int i = this.index + 1;
            this.index = i;
            loadItem(VideoListFragment.VideoAdapter.videos.get(i));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_play);
        instance = this;
        Intent intent = getIntent();
        // Both extras default to 0, so a missing "key" selects the VideoAdapter list and a missing
        // "pos" selects the first entry.
        this.index = intent.getIntExtra("pos", 0);
        this.listMode = intent.getIntExtra("key", 0);
        this.downloadView = (ImageView) findViewById(R.id.download_video);
        if (this.listMode == 1) {
            this.videoPath = TrackStore.tracks.get(this.index).path;
            this.downloadView.setVisibility(View.VISIBLE);
            this.downloadView.setOnClickListener(this);
        } else {
            this.videoPath = VideoListFragment.VideoAdapter.videos.get(this.index).path;
        }
        this.videoView = (VideoView) findViewById(R.id.videoPlayer);
        this.returnView = (ImageView) findViewById(R.id.iv_return11);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.currentTimeView = (TextView) findViewById(R.id.tv_curr_time);
        this.totalTimeView = (TextView) findViewById(R.id.tv_total_time);
        this.seekBar = (SeekBar) findViewById(R.id.sb_seek_bar);
        this.previousView = (ImageView) findViewById(R.id.iv_action_pre);
        this.playPauseView = (ImageView) findViewById(R.id.iv_start_pause);
        this.nextView = (ImageView) findViewById(R.id.iv_action_next);
        this.returnView.setOnClickListener(this);
        this.previousView.setOnClickListener(this);
        this.nextView.setOnClickListener(this);
        this.playPauseView.setOnClickListener(this);
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.setOnCompletionListener(this);
        this.videoView.setOnPreparedListener(this);
        this.videoView.setOnErrorListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        if (this.listMode == 1) {
            this.titleView.setText(TrackStore.tracks.get(this.index).name);
            this.titleView.setSelected(true);
            return;
        }
        this.titleView.setText(VideoListFragment.VideoAdapter.videos.get(this.index).title);
        this.titleView.setSelected(true);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false reports the error as not handled, which leaves it to VideoView's own
        // error handling.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.duration = mediaPlayer.getDuration();
        // Sets both the left and right channels to 60% volume. The bar's maximum is the duration
        // in milliseconds, so the current position in milliseconds can be used directly as
        // progress.
        mediaPlayer.setVolume(0.6f, 0.6f);
        this.seekBar.setMax(mediaPlayer.getDuration());
        // The first progress tick comes 1 s after preparing. The runnable then reposts itself
        // every 100 ms only while the video is playing. The play button starts it again after a
        // pause.
        this.seekBar.postDelayed(this.progressRunnable, 1000);
        this.totalTimeView.setText(formatTime(this.duration));
        this.videoView.start();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The runnable's own setProgress calls arrive with fromUser false,
        // so they do not cause a seek back to the current position.
        if (fromUser) {
            this.videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows minutes and seconds only, dropping whole hours. For 3,725,000 ms: 3,725,000 %
     * 3,600,000 = 125,000, minutes = 125,000 / 60,000 = 2, seconds = 5,000 / 1,000 = 5, giving
     * "02:05".
     */
    public final String formatTime(long millis) {
        StringBuffer stringBuffer = new StringBuffer();
        long withinHour = millis % 3600000;
        long minutes = withinHour / 60000;
        long seconds = (withinHour % 60000) / 1000;
        stringBuffer.append(String.format("%02d", new Object[]{Integer.valueOf((int) minutes)})).append(":").append(String.format("%02d", new Object[]{Integer.valueOf((int) seconds)}));
        return stringBuffer.toString();
    }

    /**
     * Copies the current play position into the seek bar and the time label, then reposts itself
     * only while the VideoView is playing, so each play period runs one chain of updates that ends
     * on pause or completion.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (Video_Play_Activity.this.seekBar != null) {
                Video_Play_Activity.this.seekBar.setProgress(Video_Play_Activity.this.videoView.getCurrentPosition());
                Video_Play_Activity.this.currentTimeView.setText(Video_Play_Activity.this.formatTime(Video_Play_Activity.this.videoView.getCurrentPosition()));
            }
            if (Video_Play_Activity.this.videoView.isPlaying()) {
                Video_Play_Activity.this.seekBar.postDelayed(Video_Play_Activity.this.progressRunnable, 100);
            }
        }
    };

    /**
     * Creates missing parent folders and the target file, then copies the whole source in one
     * transferFrom call starting at position 0. A media-scan broadcast follows so the gallery
     * lists the copy. Any failure reaches the caller as IOException, and both channels are closed
     * either way.
     */
    public void copyFile(File sourceFile1, File destFile, Context context) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        ReadableByteChannel source = new FileInputStream(sourceFile1).getChannel();
        try {
            FileChannel destination = new FileOutputStream(destFile).getChannel();
            try {
                // FileOutputStream truncated any existing file of this name when it was opened, so
                // an earlier copy is overwritten from position 0 for the source's full length.
                destination.transferFrom(source, 0, sourceFile1.length());
                Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri fileContentUri = Uri.fromFile(destFile);
                mediaScannerIntent.setData(fileContentUri);
                context.sendBroadcast(mediaScannerIntent);
            } finally {
                destination.close();
            }
        } finally {
            source.close();
        }
    }

    public boolean checkStoragePermission() {
        // Before Marshmallow (API 23), storage permissions are granted at install time, so the
        // method returns true right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Asks for both permissions with request code 1 and returns false without waiting
                // for the user's answer.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                return false;
            }
        }
        return true;
    }
}
