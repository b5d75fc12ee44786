/*
 * Robolectric tests for the screen shown after an image is edited, which displays the saved image
 * and sends it to other apps. openShare writes a 40x20 photo, tags its EXIF orientation as rotate
 * 90, makes AsyncTask work inline and opens the activity with the path in "FinalimagePath". The
 * tests check that the image is shown upright and that the share buttons start intents carrying a
 * FileProvider URI. They also check the home button and the toasts shown when a target app cannot
 * be started. Native graphics mode is used so real bitmaps are decoded and their sizes can be
 * asserted.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareeditimageTest {

    /** The share screen on a 40x20 photo whose EXIF says "rotate 90". */
    static Shareeditimage openShare() throws IOException {
        // The 40-wide, 20-tall size is what makes the rotation visible in the shown bitmap.
        String path = PhotoEditorActivityTest.writePhoto("edited.jpg", 40, 20);
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes rewrites the JPEG so the activity reads the rotate-90 tag when it loads
        // the file.
        exif.saveAttributes();
        // The image load runs as an AsyncTask; an inline executor finishes it during setup.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shareeditimage.class);
        Shareeditimage activity = Robolectric.buildActivity(Shareeditimage.class, intent.putExtra("FinalimagePath", path)).setup().get();
        // Delivers the loaded bitmap to the image view before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @org.junit.Before
    public void clearFileProviderRoots() {
        // FileProvider keeps the first test's storage roots in a static cache.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    @Test
    public void showsTheSavedImageUprightAndSendsItThroughTheFileProvider() throws IOException {
        Shareeditimage activity = openShare();
        Bitmap shown = ((BitmapDrawable) activity.finalImageView.getDrawable()).getBitmap();
        // After the 90-degree rotation the 40x20 photo is shown 20 wide and 40 tall.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());

        activity.findViewById(R.id.instagramShare).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Instagram intent targets that package and carries the app's FileProvider URI.
        assertEquals("com.app.photovideo.photoeditor.videodownloader.fileProvider", stream.getAuthority());

        activity.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // "More" wraps a send intent in a chooser, and the inner intent carries the same URI as
        // the Instagram share.
        assertEquals(stream, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.gohome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoVideoActivity.class.getName(), home.getComponent().getClassName());
        // Home starts PhotoVideoActivity with CLEAR_TOP, so the screens above it in the task are
        // closed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aMissingTargetAppShowsAToast() throws IOException {
        Shareeditimage activity = openShare();
        // With activity checking on, starting an intent that nothing can handle throws, which
        // drives each share button into its not-found branch.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.whatsup_share).performClick();
        // Each of the three buttons shows its own message; the toast texts are asserted exactly as
        // the app spells them.
        assertEquals("Watsapp not found", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.instagramShare).performClick();
        assertEquals("Instagram App not found", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.facebook_share).performClick();
        assertEquals("Facebook App not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInstalledFacebookAppIsSentTheImage() throws IOException {
        Shareeditimage activity = openShare();
        android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registers the Facebook package with the shadow package manager so the share goes ahead
        // instead of showing the toast.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        activity.findViewById(R.id.facebook_share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        // The target app gets the read-permission flag along with the FileProvider URI.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.app.photovideo.photoeditor.videodownloader.fileProvider", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }
}
