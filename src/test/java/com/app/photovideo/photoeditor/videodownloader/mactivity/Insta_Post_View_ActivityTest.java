/*
 * Checks that the post viewer loads the image file named by the "path" extra. The test writes an 8
 * by 6 red JPEG to external storage, opens the viewer on it, and waits for the bitmap to arrive on
 * the main thread. It then checks that the same bitmap instance is shown in the image view.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class Insta_Post_View_ActivityTest {

    @Test
    public void showsTheSavedImageGivenByPath() throws IOException, InterruptedException {
        File image = new File(Environment.getExternalStorageDirectory(), "post.jpg");
        // The unusual 8 by 6 size lets the width check tell this file's decode apart from a
        // placeholder image.
        Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Insta_Post_View_Activity.class).putExtra("path", image.getAbsolutePath());

        Insta_Post_View_Activity activity = Robolectric.buildActivity(Insta_Post_View_Activity.class, intent).setup().get();
        // Glide decodes on its own threads and hands the bitmap to the main thread.
        for (int i = 0; i < 100 && activity.bitmap == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A width of 8 shows that the written file was decoded; if the loop timed out, bitmap is
        // still null and this throws.
        assertEquals(8, activity.bitmap.getWidth());
        // The view must show the very bitmap the activity kept, not a copy.
        assertSame(activity.bitmap, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
    }
}
