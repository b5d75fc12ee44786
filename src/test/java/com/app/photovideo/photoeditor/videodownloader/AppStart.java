/*
 * A Robolectric run that starts the replacement Dailymotion and Instagram servers and looks up the
 * launcher activity through the package manager rather than naming it. It drives that activity to
 * resumed and then reports what is visible. print walks the view tree depth first, printing
 * visible texts and clickable views, and save renders a view into a PNG. Both are applied to the
 * screen, and again to a dialog if one is showing.
 */
package com.app.photovideo.photoeditor.videodownloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test: surefire's default pattern leaves it out). Starts the
 * app as Android does, from the manifest's MAIN/LAUNCHER intent through create, start and resume,
 * prints the texts and clickable views of the screen and of a dialog it shows, and saves PNGs of
 * them under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so both servers are already running while it is
        // created and resumed.
        replacement.DailymotionServer.start();
        replacement.InstagramServer.start();
        // Reads the launcher activity from the manifest through the package manager, so a change
        // of launcher needs no edit here. The unchecked cast relies on that component being an
        // Activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and post-resume and makes the window
        // visible. The decor view is therefore laid out before it is printed and drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== Screen: " + launcher.getSimpleName());
        View screen = activity.getWindow().getDecorView();
        print(screen, "  ");
        save(screen, "target/start-screen.png");
        // Only the most recent dialog is examined, and only while it is still showing; one already
        // dismissed is skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("== Dialog over it:");
            print(dialogView, "  ");
            save(dialogView, "target/start-dialog.png");
        }
    }

    private static void print(View view, String indent) {
        // Returns at the first non-visible view, so a GONE or INVISIBLE parent hides its whole
        // subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id (NO_ID is -1) get no id label.
        String id = view.getId() > 0 ? idName(view) : "";
        // A view counts as clickable when it is flagged clickable or when it merely has a click
        // listener.
        boolean clickable = view.isClickable() || view.hasOnClickListeners();
        // A text view with text prints that text, tagged [button] if clickable. Any other
        // clickable view prints its class name. Children are printed with the same indent, so the
        // output is flat rather than nested.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (clickable ? "[button] " : "") + "\""
                    + ((TextView) view).getText() + "\" " + id);
        } else if (clickable) {
            System.out.println(indent + "[clickable " + view.getClass().getSimpleName() + "] " + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    /**
     * An id that has no resource entry makes getResourceEntryName throw
     * Resources.NotFoundException, a RuntimeException, and that case gives an empty label.
     */
    private static String idName(View view) {
        try {
            return "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void save(View view, String path) throws Exception {
        // Both sizes are floored at 1 because createBitmap rejects a zero width or height, which a
        // view that was never laid out would report.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create missing
        // directories.
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Saved " + path + " (" + width + "x" + height + ")");
    }
}
