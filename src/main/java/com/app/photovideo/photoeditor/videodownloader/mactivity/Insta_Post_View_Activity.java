/*
 * Shows the image named by the "path" intent extra under a toolbar titled with the app name. The
 * toolbar's up arrow closes the screen.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.app.photovideo.photoeditor.videodownloader.R;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ImageTarget;
import unnamed.ImageTransition;

public class Insta_Post_View_Activity extends BaseActivity {
    public Bitmap bitmap;
    public Toolbar toolbar;
    public ImageView imageView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_post_view);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle(R.string.app_name);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final String path = getIntent().getStringExtra("path");
        this.imageView = findViewById(R.id.image);
        // The loaded bitmap is stored in the field and then shown. Nothing else in this class
        // reads the field.
        ImageLoader.with(this).load(path).asBitmap().into(new ImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTransition transition) {
                Insta_Post_View_Activity.this.bitmap = bitmap;
                Insta_Post_View_Activity.this.imageView.setImageBitmap(bitmap);
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) item finishes the activity, but the event is still passed to super.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
