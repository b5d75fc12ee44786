package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import unnamed.AlertController;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlertDialog2;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.PageAdapter;
import unnamed.RequestListener;
import unnamed.SizedTarget;

/**
 * Full-screen pager over a list of local file paths. A path ending in ".jpg" shows as an image;
 * any other path shows as a video with its first frame. Each page has share, repost, delete and
 * back controls.
 */
public class Photo_Slideshow1 extends BaseActivity {
    public ArrayList<String> paths;

    public ImageView squareQuickImage;
    public RelativeLayout squareQuickCloseLayout;
    public TextView totalText,nowText;
    /**
     * Static, so the value is shared by all instances. It is set only when a path list arrives, so
     * with no list it keeps the count from the last list opened.
     */
    public static int totalCount;
    public VideoView videoView;
    public ImageView thumbImage;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_slideshow);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        viewPager = (ViewPager)findViewById(R.id.viewPager);

        squareQuickImage = (ImageView)findViewById(R.id.square_quick);
        squareQuickCloseLayout = (RelativeLayout)findViewById(R.id.rl_squarequick_close);



        totalText = (TextView)findViewById(R.id.tv_total);
        nowText = (TextView)findViewById(R.id.tv_now);


        Intent intent = this.getIntent();
        // "array1" carries the path list. "pos" is the 0-based starting page and defaults to 1
        // (the second page) when absent.
        this.paths = intent.getStringArrayListExtra("array1");
        int pos = intent.getIntExtra("pos", 1);
        intent.getBooleanExtra("boolean", false);
        getIntent().getStringExtra("uname");

        if (paths != null){
            totalCount = paths.size();
        }


        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            new File(getExternalCacheDir() + "/.data");
        }
        else {
            new File(getCacheDir() + "/.data");
        }


        if (this.paths != null) {
            viewPager.setAdapter(new PhotoPagerAdapter(this ,paths));

        }

        viewPager.setCurrentItem(pos);

        // The label is 1-based: pos 2 with 5 paths shows "3" and "5".
        nowText.setText(String.valueOf(pos+1));
        totalText.setText(String.valueOf(totalCount));


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // positionOf returns its argument unchanged, so the label follows the pager index
                // directly.
                int position = positionOf(pos);
                nowText.setText(String.valueOf(position+1));
                // Stop a playing video when the user swipes away from it
                if (videoView != null) {
                    videoView.stopPlayback();
                    // thumbImage is assigned in the same handler as videoView, so it is non-null
                    // whenever videoView is.
                    thumbImage.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Identity mapping from pager index to list index.
     */
    public static int positionOf(int pos) {
        return pos;
    }

    /**
     * Builds every page from the path at its index. Listeners on each page capture that index, so
     * the list and the adapter must stay in step.
     */
    public class PhotoPagerAdapter extends PageAdapter {

        public Context context;
        public ArrayList paths;
        public LayoutInflater inflater;
        /**
         * Holds the bitmap most recently delivered by any page, which need not be the page on
         * screen.
         */
        public Bitmap lastBitmap;


        public PhotoPagerAdapter(Context context,ArrayList<String> paths) {
            this.context = context;
            this.paths =paths;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int i) {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View itemView = inflater.inflate(R.layout.slidingimages_layout1, container, false);

            final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            final ImageView thumbView = (ImageView)itemView.findViewById(R.id.vid_img);
            final ImageView videoIcon =(ImageView)itemView.findViewById(R.id.video);
            final VideoView videoPlayer = (VideoView)itemView.findViewById(R.id.videview);
            final ProgressBar progressBar =(ProgressBar)itemView.findViewById(R.id.progressbar);
            LinearLayout backbutton =itemView.findViewById(R.id.back);
            ImageView share =(ImageView)itemView.findViewById(R.id.share);
            ImageView delete =(ImageView)itemView.findViewById(R.id.delete);
            ImageView repost =(ImageView)itemView.findViewById(R.id.repost);

            // The image load starts for every path, videos included. For non-.jpg paths the image
            // view is hidden below, and the progress bar clears only when a bitmap arrives.
            ImageLoader.with(this.context).load(this.paths.get(i)).
                    centerCrop().
                    into(new SizedTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    {
                        @Override
                        public void onResourceReady(Bitmap bitmap, RequestListener<? super Bitmap> transition) {
            lastBitmap = bitmap;
            imageView.setImageBitmap(bitmap);
            progressBar.setVisibility(View.GONE);
                        }
                    });



            // Only the name of this File is used, to pick the branch. The test is case-sensitive,
            // so "a.JPG" or "a.jpeg" takes the video branch.
            final File thumb = new File(String.valueOf(this.paths.get(i)));

            // Anything that is not a .jpg is treated as a video and shown with its first frame
            if (!thumb.getName().endsWith(".jpg")) {
                imageView.setVisibility(View.GONE);
                thumbView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                videoIcon.setVisibility(View.VISIBLE);
                // Every non-.jpg path must be a media file the retriever can open, because
                // setDataSource throws otherwise. getFrameAtTime() with no argument returns a
                // frame near the start. release() frees the retriever once the frame is taken.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(String.valueOf(this.paths.get(i)));
                thumbView.setImageBitmap(mediaMetadataRetriever.getFrameAtTime());
                try { mediaMetadataRetriever.release(); } catch (java.io.IOException e) { }
            }

            // Stores the started player and its thumbnail in the activity so that a swipe can stop
            // playback. Only the page started last is tracked.
            videoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageView.setVisibility(View.GONE);
                    thumbView.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.setVideoPath(String.valueOf(paths.get(i)));
                    MediaController mc = new MediaController(context);
                    videoPlayer.setMediaController(mc);
                    videoPlayer.start();
                    videoView=videoPlayer;
                    thumbImage = thumbView;

                }


            });

            // Returns the page to its play-icon state once the clip ends.
            videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoPlayer.setVisibility(View.GONE);
                    videoIcon.setVisibility(View.VISIBLE);
                    thumbView.setVisibility(View.VISIBLE);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view){
                    // The image and video branches differ only in the MIME type given to the media
                    // scanner and in the notifyDataSetChanged call.
                    if (thumb.getName().endsWith(".jpg")) {
                        final File file1 = new File(String.valueOf(paths.get(i)));
                        AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
                        AlertController.AlertParams params = builder.params;
                        params.mTitle = "Delete";
                        params.mMessage = "Are you sure you want to remove_wht this file?";
                        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Nothing happens if the file no longer exists, and the entry
                                    // then stays in the list.
                                    if (file1.exists()) {
                                        boolean bool = file1.delete();
                                        // A file that could not be deleted keeps its entry.
                                        if (!bool) return;
                                        // The pager is rebuilt because the removal shifts every
                                        // later index captured by the page listeners. Example:
                                        // deleting index 2 of 5 leaves 4 paths, and position 2 now
                                        // shows what was index 3.
                                        Photo_Slideshow1.this.paths.remove(i);
                                        viewPager.setAdapter(new PhotoPagerAdapter(Photo_Slideshow1.this, Photo_Slideshow1.this.paths));
                                        viewPager.setCurrentItem(i);
                                        nowText.setText(String.valueOf(viewPager.getCurrentItem() + 1));
                                        totalText.setText(String.valueOf(Photo_Slideshow1.this.paths.size()));
                                        Toast.makeText(getApplicationContext(), "File was Deleted",
                                                Toast.LENGTH_SHORT).show();
                                        // The scan runs only after a real deletion, so the media
                                        // store drops the entry for the removed file.
                                        if (bool) {
                                            MediaScannerConnection.scanFile(getApplicationContext(),
                                                    new String[]{String.valueOf(file1)}, new String[]{"image/jpg"},

                                                    new MediaScannerConnection.OnScanCompletedListener() {
                                                        public void onScanCompleted(String path, Uri uri) {
                                                        }
                                                    });

                                        }
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        };
                        params.mPositiveButtonText = "Delete";
                        params.mPositiveButtonListener = deleteListener;

                        params.mNegativeButtonText = "Cancle";
                        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };
                        AlertDialog2 alertDialog = builder.create();
                        alertDialog.show();
                        // The buttons are recoloured after show(), because they are available only
                        // once the dialog is shown.
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);

                    } else {
                        final File file1 = new File(String.valueOf(paths.get(i)));
                        AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
                        AlertController.AlertParams params = builder.params;
                        params.mTitle = "Delete";
                        params.mMessage = "Are you sure you want to remove_wht this file?";
                        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    if (file1.exists()) {
                                        boolean bool = file1.delete();
                                        if (!bool) return;
                                        Photo_Slideshow1.this.paths.remove(i);
                                        viewPager.setAdapter(new PhotoPagerAdapter(Photo_Slideshow1.this, Photo_Slideshow1.this.paths));
                                        viewPager.setCurrentItem(i);
                                        nowText.setText(String.valueOf(viewPager.getCurrentItem() + 1));
                                        totalText.setText(String.valueOf(Photo_Slideshow1.this.paths.size()));
                                        notifyDataSetChanged();
                                        Toast.makeText(getApplicationContext(), "File was Deleted",
                                                Toast.LENGTH_SHORT).show();
                                        if (bool) {
                                            MediaScannerConnection.scanFile(getApplicationContext(),
                                                    new String[]{String.valueOf(file1)}, new String[]{"video/mp4"},

                                                    new MediaScannerConnection.OnScanCompletedListener() {
                                                        public void onScanCompleted(String path, Uri uri) {
                                                        }
                                                    });

                                        }
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        };
                        params.mPositiveButtonText = "Delete";
                        params.mPositiveButtonListener = deleteListener;

                        params.mNegativeButtonText = "Cancle";
                        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };
                        AlertDialog2 alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);

                    }
                }
            });

            repost.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (thumb.getName().endsWith(".jpg")) {
                        File imageFile = new File(String.valueOf(paths.get(i)));
                        // The authority must match the FileProvider declared for this app.
                        // getUriForFile throws IllegalArgumentException for a file outside the
                        // provider's configured paths.
                        Uri uri = FileProvider.getUriForFile(Photo_Slideshow1.this,
                                "com.app.photovideo.photoeditor.videodownloader.fileProvider", imageFile);

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.setType("image/*");
                        // setPackage limits the intent to one target package, so the chooser lists
                        // only that package's activities.
                        share.setPackage("com.instagram.android");
                        // Launch sharing dialog for image
                        startActivity(Intent.createChooser(share, "Share this story to Instagram.."));
                    } else {
                        File imageFile = new File(String.valueOf(paths.get(i)));
                        Uri uri = FileProvider.getUriForFile(Photo_Slideshow1.this,
                                "com.app.photovideo.photoeditor.videodownloader.fileProvider", imageFile);

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.setType("video/*");
                        share.setPackage("com.instagram.android");
                        // Launch sharing dialog for video
                        startActivity(Intent.createChooser(share, "Share this story to Instagram.."));

                    }
                }
            });


            share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (thumb.getName().endsWith(".jpg")) {
                        File imageFile = new File(String.valueOf(paths.get(i)));
                        Uri uri = FileProvider.getUriForFile(Photo_Slideshow1.this,
                                "com.app.photovideo.photoeditor.videodownloader.fileProvider", imageFile);

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Lets the receiving app read the content URI. Without this flag it cannot
                        // open the file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try
                        {
                            startActivity(Intent.createChooser(intent, "Share Image using"));
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getApplicationContext() , "No application found to open this file." ,Toast.LENGTH_LONG ).show();
                        }
                    } else {
                        File imageFile = new File(String.valueOf(paths.get(i)));
                        Uri uri = FileProvider.getUriForFile(Photo_Slideshow1.this,
                                "com.app.photovideo.photoeditor.videodownloader.fileProvider", imageFile);

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try
                        {
                            startActivity(Intent.createChooser(intent, "Share Video using"));

                        }
                        catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getApplicationContext() , "No application found to open this file." ,Toast.LENGTH_LONG ).show();
                        }
                    }
                }
            });


            backbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an equality check on the
            // view is enough.
            return view.equals(object);
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved; pages are rebuilt from paths.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes the screen, and the super call still runs.
        if(id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
