/*
 * Full-screen pager that shows a list of media items, photos or videos, one page at a time, with
 * buttons on each page to save, share, repost, play and close. onCreate picks the list from one of
 * two static sources by MediaHolder.mode, hands it to the inner SliderAdapter, and keeps a
 * "current / total" counter in step with page changes. Each page loads its bitmap through
 * ImageLoader; an item whose imageUrl contains ".jpg" is treated as a photo, and any other item as
 * a video shown by its thumbnail. Photo actions write the page bitmap to a JPEG file. Video
 * actions first store the activity-level videoUrl, then either enqueue a DownloadManager request
 * or run an AsyncTask that fetches the file into cacheDir before sending it. The fields videoView
 * and currentImageView let the page listener stop whichever video was started last.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.FavouritePrefs;
import unnamed.HighlightStoryAdapter;
import unnamed.ImageLoader;
import unnamed.ImageTarget;
import unnamed.ImageTransition;
import unnamed.MediaHolder;
import unnamed.PageAdapter;
import unnamed.ReelMedia;

/**
 * Host activity. Its fields are shared with the inner adapter and its tasks, which reach them
 * through Photo_Slider.this.
 */
public class Photo_Slider extends BaseActivity {

    public ViewPager viewPager;
    public RelativeLayout rl_squarequick_close;
    /**
     * Static, so one value is shared by every instance of this activity. onCreate sets it to the
     * size of the chosen list, and it fills tv_total.
     */
    public static int total_count = 0;
    public TextView tv_total, tv_now;
    public ImageView square_quick;
    public String userName;
    /**
     * Folder for the share and repost temporary files. It is "<external cache>/.data" when
     * external storage is mounted, otherwise "<internal cache>/.data". getCacheFile and
     * downloadVideo create it when it is missing.
     */
    public File cacheDir;
    /**
     * The download, share and repost handlers write this just before they use it. downloadVideo
     * reads it on the background thread, so it must be set before a task is executed.
     */
    public String videoUrl;

    /**
     * Reads the start position and user name from the intent, chooses the media list, attaches the
     * adapter, and installs the listener that updates the counter and stops playback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for the whole window while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_slider);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The counter views are looked up before the adapter and listener are set, because both
        // use them right away.
        viewPager = findViewById(R.id.viewPager);
        square_quick = findViewById(R.id.square_quick);
        rl_squarequick_close = findViewById(R.id.rl_squarequick_close);
        tv_total = findViewById(R.id.tv_total);
        tv_now = findViewById(R.id.tv_now);
        Intent intent = getIntent();
        // "pos" is the index of the first page to show. When the extra is missing, the default 1
        // opens the second item, not the first.
        int position = intent.getIntExtra("pos", 1);
        // userName is the prefix of every saved file name, both in createImageFile and in the
        // video download name.
        userName = intent.getStringExtra("uname");
        intent.getStringExtra("pro");


        // Same mounted test as in createImageFile, but here the base is the app-specific cache
        // directory, not shared storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(this.getExternalCacheDir() + "/" + ".data");
        } else {
            cacheDir = new File(this.getCacheDir() + "/" + ".data");
        }

        // Mode 0 uses MediaHolder.items, and any other value uses
        // HighlightStoryAdapter.storyItems. The video handlers in the adapter repeat this same
        // test to find videoUrl by position, so both places must see the same mode value.
        if (MediaHolder.mode == 0) {
            total_count = MediaHolder.items.size();
            // setCurrentItem comes after setAdapter, so the pager already has the pages to move
            // to.
            viewPager.setAdapter(new SliderAdapter(this, MediaHolder.items));
            viewPager.setCurrentItem(position);
        } else {
            total_count = HighlightStoryAdapter.storyItems.size();
            viewPager.setAdapter(new SliderAdapter(this, HighlightStoryAdapter.storyItems));
            viewPager.setCurrentItem(position);
        }

        // pageOf returns its argument unchanged, so the number shown is one-based. Position 0
        // shows "1", and with 5 items position 4 shows "5" next to tv_total's "5".
        tv_now.setText(pageOf(position + 1) + "");
        tv_total.setText(total_count + "");

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageOf(position);
                tv_now.setText(pageOf(position + 1) + "");
                // Only the last VideoView started by a play tap is tracked. On any page change its
                // playback stops and its page goes back to the thumbnail image. The play handler
                // sets both fields together, so currentImageView is set whenever videoView is.
                if (videoView != null) {
                    videoView.stopPlayback();
                    currentImageView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager adapter. Each page carries an image, a play button for video items, and save, share,
     * repost and close buttons. The inflated page view is itself the key object the pager tracks.
     */
    public class SliderAdapter extends PageAdapter {
        public Context context;
        public LayoutInflater inflater;
        public List<ReelMedia> items;
        /**
         * Holds the bitmap that most recently finished loading on any page. The button handlers
         * read their own page's pageBitmap instead.
         */
        public Bitmap currentBitmap;

        public SliderAdapter(Context context, List<ReelMedia> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns true only for the page view itself, because instantiateItem returns the inflated
         * view as the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Removes the view that instantiateItem added to the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Builds the target file for a saved photo, named "<userName>_<millis>.jpg". With external
         * storage mounted, it goes in "<external storage>/<app_name>/<story_folder>/" and the
         * empty file is created here. Otherwise it goes in "<files dir>/<app_name>/" and only the
         * parent folder is made, so the caller's FileOutputStream creates the file. Throws
         * IOException when createNewFile fails.
         */
        public File createImageFile() throws IOException {
            String imageFileName = userName + "_" + System.currentTimeMillis() + ".jpg";
            File file;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/");
                sb.append(getResources().getString(R.string.app_name));
                sb.append("/");
                sb.append(getResources().getString(R.string.story_folder));

                File folder = new File(sb.toString());
                file = new File(folder.getAbsolutePath() + "/" + imageFileName);
                // mkdirs also creates the app_name folder when it is missing.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
            } else {
                file = new File(getFilesDir(), (getString(R.string.app_name) + "/" + imageFileName));
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                }
            }
            return file;
        }

        /**
         * Gives the anonymous listeners inside the adapter a short way to reach the outer
         * activity.
         */
        private Photo_Slider getActivity() {
            return Photo_Slider.this;
        }

        /**
         * Maps a name to "<cacheDir>/<name>.jpg", first creating cacheDir with mkdir, which makes
         * only the last folder level. Callers pass the current time in milliseconds, so each call
         * gives a new path such as "<cacheDir>/<millis>.jpg". Any exception gives null.
         */
        public File getCacheFile(String url) {
            try {
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                return new File(cacheDir.getAbsolutePath() + "/" + url + ".jpg");
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Inflates one page, starts its bitmap load, wires every button, and adds the view to the
         * container before returning it as the page key. Each handler captures position, so it
         * acts on the item its page was created for.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.slidingimages_layout, container, false);
            ImageView imageView = view.findViewById(R.id.image);
            ImageView share = view.findViewById(R.id.share);
            ImageView download = view.findViewById(R.id.download);
            ImageView repost = view.findViewById(R.id.repost);
            ImageView video = view.findViewById(R.id.video);
            VideoView videview = view.findViewById(R.id.videview);
            ProgressBar progressBar = view.findViewById(R.id.progressbar);
            LinearLayout close = view.findViewById(R.id.close);
            // This page's own bitmap, which its save, share and repost actions read.
            final Bitmap[] pageBitmap = new Bitmap[1];
            // A ".jpg" anywhere in imageUrl marks a photo. For example, ".../a.jpg?x=1" counts as
            // a photo, while ".../a.png" does not and takes the video branch with its thumbnail.
            if (items.get(position).imageUrl.contains(".jpg")) {
                ImageLoader.with(context).load(items.get(position).imageUrl).asBitmap().into(new ImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override public void onResourceReady(Bitmap resource, ImageTransition transition) {
                        // currentBitmap is one field for the whole adapter and holds whichever
                        // page's bitmap finished loading last; pageBitmap keeps this page's.
                        currentBitmap = pageBitmap[0] = resource;
                        imageView.setImageBitmap(resource);
                        // The spinner stays visible until the first bitmap for this page arrives.
                        progressBar.setVisibility(View.GONE);
                    }
                });

            } else {
                ImageLoader.with(context).load(items.get(position).thumbnailUrl).asBitmap().into(new ImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override public void onResourceReady(Bitmap resource, ImageTransition transition) {
                        currentBitmap = pageBitmap[0] = resource;
                        imageView.setImageBitmap(resource);
                        progressBar.setVisibility(View.GONE);
                    }
                });
                // Only non-photo items show the play button, though its handler below is attached
                // on every page.
                video.setVisibility(View.VISIBLE);
            }
            // Plays the item's video in this page's VideoView. The URL comes from the static list
            // chosen by MediaHolder.mode, indexed by this page's position.
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videview.setVisibility(View.VISIBLE);
                    if (MediaHolder.mode == 0) {
                        videview.setVideoPath(MediaHolder.items.get(position).videoUrl);
                    } else {
                        videview.setVideoPath(HighlightStoryAdapter.storyItems.get(position).videoUrl);
                    }
                    MediaController mc = new MediaController(context);
                    videview.setMediaController(mc);
                    // Restarting on completion makes the video loop until the page changes or the
                    // activity ends.
                    videview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            videview.start();
                        }
                    });
                    videview.start();
                    // These fields let onPageSelected stop this video and bring back the thumbnail
                    // once the user swipes away.
                    videoView = videview;
                    currentImageView = imageView;
                }
            });
            // Saves this page's item. A photo is written as a JPEG into the story folder, and a
            // video is queued with DownloadManager into the same folder.
            download.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Photo_Slider activity = getActivity();
                    // without storage access only ask for it; the save needs another tap
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                    // This reload only sets pageBitmap when its callback runs. The save below
                    // reads pageBitmap as it is at this moment. When it is still null, nothing
                    // is saved and no message is shown.
                    ImageLoader.with(context).load(items.get(position).imageUrl).asBitmap().into(new ImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override public void onResourceReady(Bitmap resource, ImageTransition transition) {
                            currentBitmap = pageBitmap[0] = resource;
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                    // Same ".jpg" test as the page setup, so exactly one of this block and the
                    // video block below runs.
                    if (items.get(position).imageUrl.contains(".jpg")) {
                        if (null != pageBitmap[0]) {
                            try {
                                File file = createImageFile();
                                OutputStream out = new FileOutputStream(file);
                                try {
                                    // JPEG quality 90 on the 0 to 100 scale; the toast follows
                                    // only after flush and close succeed.
                                    pageBitmap[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
                                    out.flush();
                                    out.close();
                                    FavouritePrefs.showToast(getActivity(), "Save To Gallery..!", Toast.LENGTH_LONG);
                                    // From KitKat on, the saved file is announced to the media
                                    // index by scanning its single path, and the scan callback
                                    // does nothing. Older versions get an ACTION_MEDIA_MOUNTED
                                    // broadcast for the file Uri instead.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        MediaScannerConnection.scanFile(getActivity(),
                                                new String[]{file.getAbsolutePath()},
                                                null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) { }
                                                });
                                    } else {
                                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.fromFile(file)));
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Any item without ".jpg" in imageUrl is downloaded from its videoUrl, taken
                    // from the static list chosen by mode rather than from items.
                    if (!items.get(position).imageUrl.contains(".jpg")) {
                        if (MediaHolder.mode == 0) {
                            videoUrl = MediaHolder.items.get(position).videoUrl;
                        } else {
                            videoUrl = HighlightStoryAdapter.storyItems.get(position).videoUrl;
                        }
                        // Network availability is checked before the request is built; without a
                        // network only a toast is shown.
                        if (FavouritePrefs.isNetworkAvailable(getActivity())) {
                            // The title and destination append ".mp4": <userName>_<yyyyMMddHHmmss>.mp4.
                            String fileName = userName + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                            DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
                            // Allows Wi-Fi or mobile data but not roaming. The notification stays
                            // visible after the download completes.
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                    .setAllowedOverRoaming(false)
                                    .setTitle(fileName + ".mp4")
                                    .setDescription("Downloading")
                                    .setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + getActivity().getResources().getString(R.string.app_name) + "/" + getActivity().getResources().getString(R.string.story_folder), fileName + ".mp4")));
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            Toast.makeText(getActivity(), "Download Started", Toast.LENGTH_SHORT).show();
                            // enqueue returns at once and the download runs in the system service,
                            // so both toasts appear before the file exists.
                            downloadmanager.enqueue(request);
                            Toast.makeText(getActivity(), "Save To Gallery..!", Toast.LENGTH_SHORT).show();
                        } else {
                            FavouritePrefs.showToast(getActivity(), "Internet is not working, try again later", Toast.LENGTH_LONG);
                        }
                    }
                }
            });

            // Sends this page's item through a system share chooser. A photo is written to a cache
            // JPEG and shared through FileProvider; a video is fetched by ShareVideoTask first.
            share.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View v) {
                      ImageLoader.with(context).load(items.get(position).imageUrl).asBitmap().into(new ImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                          @Override public void onResourceReady(Bitmap resource, ImageTransition transition) {
                              currentBitmap = pageBitmap[0] = resource;
                              progressBar.setVisibility(View.GONE);
                          }
                      });
                      if (items.get(position).imageUrl.contains(".jpg")) {
                          if (null != pageBitmap[0]) {
                              // A fresh millisecond name means outFile normally does not exist
                              // yet, so the block below writes the bitmap before the chooser
                              // opens.
                              File outFile = getCacheFile(String.valueOf(System.currentTimeMillis()));
                              // The content Uri is built from the path before the file is written.
                              // The authority string must match the provider declared for the app,
                              // or getUriForFile throws.
                              Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.app.photovideo.photoeditor.videodownloader.fileProvider", outFile);
                              if (!outFile.exists()) {
                                  try {
                                      OutputStream out = new FileOutputStream(outFile);
                                      try {
                                          pageBitmap[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
                                          out.flush();
                                          out.close();
                                      } catch (FileNotFoundException e) {
                                          e.printStackTrace();
                                          Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                          shareIntent.setType("image/jpg");
                                          shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                          if (outFile.exists()) {
                                              FavouritePrefs.showToast(getActivity(), "Error while sharing", Toast.LENGTH_LONG);
                                          } else {
                                              getActivity().startActivity(Intent.createChooser(shareIntent, "Share"));
                                          }
                                          return;
                                      } catch (IOException e) {
                                          e.printStackTrace();
                                          Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                          shareIntent.setType("image/jpg");
                                          shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                          if (outFile.exists()) {
                                              getActivity().startActivity(Intent.createChooser(shareIntent, "Share"));
                                          } else {
                                              FavouritePrefs.showToast(getActivity(), "Error while sharing", Toast.LENGTH_LONG);
                                          }
                                          return;
                                      }
                                  } catch (FileNotFoundException e) {
                                      e.printStackTrace();
                                      Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                      shareIntent.setType("image/jpg");
                                      shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                      if (outFile.exists()) {
                                          FavouritePrefs.showToast(getActivity(), "Error while sharing", Toast.LENGTH_LONG);
                                      } else {
                                          getActivity().startActivity(Intent.createChooser(shareIntent, "Share"));
                                      }
                                      return;
                                  }
                              }
                              // Normal path after the write: share the content Uri as image/jpg
                              // when the file is on disk, otherwise show an error toast.
                              Intent shareIntent = new Intent(Intent.ACTION_SEND);
                              shareIntent.setType("image/jpg");
                              shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                              if (outFile.exists()) {
                                  getActivity().startActivity(Intent.createChooser(shareIntent, "Share"));
                              } else {
                                  FavouritePrefs.showToast(getActivity(), "Error while sharing", Toast.LENGTH_LONG);
                              }
                          }
                      }
                      // Videos are shared only when a network is available. ShareVideoTask reads
                      // the videoUrl set just above, so this assignment must come before execute.
                      if (!items.get(position).imageUrl.contains(".jpg")) {
                          if (MediaHolder.mode == 0) {
                              videoUrl = MediaHolder.items.get(position).videoUrl;
                          } else {
                              videoUrl = HighlightStoryAdapter.storyItems.get(position).videoUrl;
                          }
                          if (FavouritePrefs.isNetworkAvailable(getActivity())) {
                              new ShareVideoTask(context).execute();
                          } else {
                              FavouritePrefs.showToast(getActivity(), "Internet is not working, try again later", Toast.LENGTH_LONG);
                          }
                      }
                  }
            });
            // Works like share, except each send Intent is limited by setPackage to one target
            // package, and video goes through RepostVideoTask.
            repost.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View v) {
                      ImageLoader.with(context).load(items.get(position).imageUrl).asBitmap().into(new ImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                          @Override public void onResourceReady(Bitmap resource, ImageTransition transition) {
                              currentBitmap = pageBitmap[0] = resource;
                              progressBar.setVisibility(View.GONE);
                          }
                      });
                      // Same photo test as the other handlers. pageBitmap must already hold this
                      // page's bitmap from an earlier load for anything to be sent.
                      if (items.get(position).imageUrl.contains(".jpg")) {
                          if (null != pageBitmap[0]) {
                              File file = getCacheFile(String.valueOf(System.currentTimeMillis()));
                              Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.app.photovideo.photoeditor.videodownloader.fileProvider", file);
                              if (!file.exists()) {
                                  try {
                                      OutputStream out = new FileOutputStream(file);
                                      try {
                                          pageBitmap[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
                                          out.flush();
                                          out.close();
                                      } catch (FileNotFoundException e) {
                                          e.printStackTrace();
                                          if (Uri.fromFile(file) != null) {
                                              FavouritePrefs.showToast(getActivity(), "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                                          } else {
                                              Intent intent = new Intent();
                                              intent.setAction(Intent.ACTION_SEND);
                                              intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                              intent.setType("image/*");
                                              intent.setPackage("com.instagram.android");
                                              getActivity().startActivity(Intent.createChooser(intent, "Share this story to Instagram.."));
                                          }
                                          return;
                                      } catch (IOException e) {
                                          e.printStackTrace();
                                          if (Uri.fromFile(file) != null) {
                                              FavouritePrefs.showToast(getActivity(), "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                                          } else {
                                              Intent intent = new Intent();
                                              intent.setAction(Intent.ACTION_SEND);
                                              intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                              intent.setType("image/*");
                                              intent.setPackage("com.instagram.android");
                                              getActivity().startActivity(Intent.createChooser(intent, "Share this story to Instagram.."));
                                          }
                                          return;
                                      }
                                  } catch (FileNotFoundException e) {
                                      e.printStackTrace();
                                      if (Uri.fromFile(file) != null) {
                                          FavouritePrefs.showToast(getActivity(), "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                                      } else {
                                          Intent intent = new Intent();
                                          intent.setAction(Intent.ACTION_SEND);
                                          intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                          intent.setType("image/*");
                                          intent.setPackage("com.instagram.android");
                                          getActivity().startActivity(Intent.createChooser(intent, "Share this story to Instagram.."));
                                      }
                                      return;
                                  }
                              }
                              if (Uri.fromFile(file) != null) {
                                  Intent intent = new Intent();
                                  intent.setAction(Intent.ACTION_SEND);
                                  intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                  intent.setType("image/*");
                                  intent.setPackage("com.instagram.android");
                                  getActivity().startActivity(Intent.createChooser(intent, "Share this story to Instagram.."));
                              } else {
                                  FavouritePrefs.showToast(getActivity(), "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                              }
                          }
                      }
                      // Same video lookup and network check as share. RepostVideoTask reads
                      // videoUrl, so it is assigned first.
                      if (!items.get(position).imageUrl.contains(".jpg")) {
                          if (MediaHolder.mode == 0) {
                              videoUrl = MediaHolder.items.get(position).videoUrl;
                          } else {
                              videoUrl = HighlightStoryAdapter.storyItems.get(position).videoUrl;
                          }
                          if (FavouritePrefs.isNetworkAvailable(getActivity())) {
                              new RepostVideoTask(context).execute();
                          } else {
                              FavouritePrefs.showToast(getActivity(), "Internet is not working, try again later", Toast.LENGTH_LONG);
                          }
                      }
                  }
            });
            // Closes the whole activity, not just this page.
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    finish();
                }
            });
            // The added view is also the key that isViewFromObject and destroyItem receive later.
            container.addView(view, 0);
            return view;
        }

        /**
         * Empty restore, paired with a null saveState, so nothing is saved or restored for this
         * adapter when the activity is recreated.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Fetches videoUrl into "<cacheDir>/<millis>.mp4" and returns its file Uri, or null when
         * anything throws. It blocks while reading, so the shown code calls it only from the
         * tasks' doInBackground. Any old file at the same path is deleted first.
         */
        public Uri downloadVideo() {
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            String filePath = cacheDir.getAbsolutePath();
            String fileName = String.valueOf(System.currentTimeMillis()) + ".mp4";
            File file = new File(filePath + "/" + fileName);
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // URL.getContent returns an Object that is cast to InputStream. If the cast or the
                // connection fails, the catch below logs it and null is returned.
                InputStream is = (InputStream) new URL(videoUrl).getContent();

                byte[] buffer = new byte[1024];
                int len;
                // read returns -1 at the end of the stream, and each chunk of len bytes is written
                // as it comes. For example, a 2,500-byte file is written as 1024, 1024 and 452
                // bytes.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();
                // A file-scheme Uri. The tasks turn it back into a path and, where needed, into a
                // FileProvider Uri.
                return Uri.fromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Downloads the current videoUrl on a background thread behind a progress dialog, then
         * opens a video share chooser. The dialog and the Intents use Photo_Slider.this as their
         * context.
         */
        public class ShareVideoTask extends AsyncTask<String, String, List<String>> {
            public Uri videoUri;
            public ProgressDialog progressDialog;

            public ShareVideoTask(Context context) {
            }

            @Override
            public void onPreExecute() {
                // setCanceledOnTouchOutside(false) keeps the dialog up until onPostExecute
                // dismisses it on the UI thread.
                progressDialog = new ProgressDialog(Photo_Slider.this, R.style.progress_dialog_style);
                progressDialog.setMessage("Sharing the video");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            public List<String> doInBackground(String... strings) {
                try {
                    videoUri = downloadVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(List<String> result) {
                progressDialog.dismiss();
                // A null videoUri means downloadVideo failed, so the user only sees a toast.
                if (videoUri == null) {
                    FavouritePrefs.showToast(Photo_Slider.this, "Error while sharing", Toast.LENGTH_LONG);
                    return;
                }
                // From Android N a file Uri cannot be handed to another app, so the cached file is
                // wrapped in a FileProvider content Uri. Older versions send the file Uri
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // getPath drops the file scheme and leaves the absolute path, which rebuilds
                    // the File passed to FileProvider.
                    Uri toshare = FileProvider.getUriForFile(Photo_Slider.this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", new File(String.valueOf(videoUri.getPath())));
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, toshare);
                        startActivity(Intent.createChooser(shareIntent, "Share video"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        startActivity(Intent.createChooser(shareIntent, "Share video"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Same download as ShareVideoTask, but the send Intent is bound to one package by
         * setPackage. The file is always wrapped in a FileProvider Uri, whatever the Android
         * version.
         */
        public class RepostVideoTask extends AsyncTask<String, String, List<String>> {

            public Uri videoUri;
            public ProgressDialog progressDialog;

            public RepostVideoTask(Context context) {

            }

            @Override
            public void onPreExecute() {
                // Same modal dialog setup as ShareVideoTask, with its own message.
                progressDialog = new ProgressDialog(Photo_Slider.this, R.style.progress_dialog_style);
                progressDialog.setMessage("Reposting the video");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            public List<String> doInBackground(String... strings) {

                try {
                    // The result reaches onPostExecute only through videoUri, which stays null
                    // when the download fails.
                    videoUri = downloadVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(List<String> result) {
                progressDialog.dismiss();
                try {
                    if (progressDialog != null) {
                        // When the download failed, videoUri is null and getPath throws. The catch
                        // below logs it, and the error toast after the try runs. The toast is
                        // reached only when the try did not return.
                        Uri toshare = FileProvider.getUriForFile(Photo_Slider.this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", new File(String.valueOf(videoUri.getPath())));
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, toshare);
                        intent.setType("video/*");
                        intent.setPackage("com.instagram.android");
                        startActivity(Intent.createChooser(intent, "Share this story to Instagram."));
                        return;
                    }
                } catch (Exception e2) {
                        e2.printStackTrace();
                }
                FavouritePrefs.showToast(Photo_Slider.this, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
            }
        }

    }

    /**
     * Returns pos unchanged. Callers add one to the zero-based pager position themselves.
     */
    public static int pageOf(int pos) {
        return pos;
    }

    /**
     * Set by the play handler of the most recently played page and read by onPageSelected. It
     * stays null until a video is played.
     */
    public VideoView videoView = null;
    public ImageView currentImageView = null;

    /**
     * The toolbar home arrow finishes the activity, and every item still goes on to the superclass
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
