/*
 * Shows one image and a caption taken from the launching Intent's "image" and "name" extras, and
 * saves that image as a JPEG when the download icon is tapped. onCreate loads the image twice:
 * once straight into the ImageView, and once as a Bitmap that is kept in the bitmap field. The
 * click handler writes that bitmap to a new file from createProfileFile and then asks the media
 * scanner to index it. Until the bitmap load completes, the field is null and taps do nothing.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.ImageLoader;
import unnamed.ImageTarget;
import unnamed.AppUtils;
import unnamed.StringHelper;
import unnamed.RequestListener;

public class Story_Pop_Activity extends Activity {


    public ImageView downloadImage, imageView;
    public TextView textView;
    public String imageName, imagePath;
    public Bitmap bitmap;

    /**
     * Builds a new file named "profile " plus the current time in milliseconds plus ".jpg", inside
     * an app_name/user_profile folder. When the external storage state is "mounted", the folder
     * sits under the external storage root, and both the folders and an empty file are created.
     * Otherwise it sits under the app's private files directory and only the parent folders are
     * made, so the file itself appears once something opens it for writing.
     */
    public static File createProfileFile(Story_Pop_Activity activity) throws IOException {
        File file = null;
        String fileName = StringHelper.newBuilder("profile ").append(System.currentTimeMillis()).append(".jpg").toString();
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File folder = new File(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(activity.getResources().getString(R.string.app_name)).append("/").append(activity.getResources().getString(R.string.user_profile)).toString());
            file = new File(new StringBuilder().append(folder.getAbsolutePath()).append("/").append(fileName).toString());
            // mkdirs also creates the app_name folder when it does not exist yet.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } else {
            file = new File(activity.getFilesDir(), StringHelper.join(new StringBuilder().append(activity.getString(R.string.app_name)).append("/").append(activity.getString(R.string.user_profile)), "/", fileName));
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
        }
        return file;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_story_pop);
        this.imageView = findViewById(R.id.profile);
        this.textView = findViewById(R.id.name);
        this.downloadImage = findViewById(R.id.download);
        // Without extras both fields stay null, and setText then receives null, which TextView
        // shows as empty text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.imagePath = extras.getString("image");
            this.imageName = extras.getString("name");
        }
        ImageLoader.with(getApplicationContext()).load(this.imagePath).into(this.imageView);
        this.textView.setText(this.imageName);
        ImageLoader.with(this)
                .load(this.imagePath)
                .asBitmap()
                .into(new ImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Object resource, RequestListener requestListener) {

                        // Runs once the decode finishes; the download handler reads this field, so
                        // saving only works after this point.
                        bitmap = (Bitmap) resource;
                    }
                });


        this.downloadImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A tap before the bitmap has loaded is ignored without any message.
                if (bitmap != null)
                {
                    try
                    {
                        File storeProfileFile = createProfileFile(Story_Pop_Activity.this);
                        OutputStream mOutputStream = new FileOutputStream(storeProfileFile);
                        try
                        {
                            // Quality 100 is the highest JPEG setting; the stream is flushed and
                            // closed before the scan request so the complete file is on disk.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, mOutputStream);
                            mOutputStream.flush();
                            mOutputStream.close();
                            AppUtils.showToast(Story_Pop_Activity.this, "Save To Gallery !!", Toast.LENGTH_LONG);
                            // From KitKat on, the file goes to MediaScannerConnection; older
                            // versions get a MEDIA_MOUNTED broadcast with the file's Uri instead.
                            // The scan callback is empty, so nothing waits for the scan to finish.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            {
                                MediaScannerConnection.scanFile(Story_Pop_Activity.this, new String[]{storeProfileFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });

                            }else {
                                sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(storeProfileFile)));
                            }

                        }
                        catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            mOutputStream.close();
                        }
                    }
                    catch (Exception e)
                    {
                        // Any failure while creating the file or opening, writing or closing the
                        // stream ends here and shows the failure toast.
                        e.printStackTrace();
                        AppUtils.showToast(Story_Pop_Activity.this, "Download failed", Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }
}
