/*
 * Click handler for the drawer header's profile picture that starts Insta_Id_Activity from the
 * clicked view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaStoryActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Id_Activity;

/** The signed-in account's picture in the drawer header: opens its profile. */
public class ProfileImageClickListener implements View.OnClickListener {
    public final InstaStoryActivity.ProfileLoadTask task;

    public ProfileImageClickListener(InstaStoryActivity.ProfileLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // Starting from the view's own context means the listener needs no activity reference to
        // launch the screen.
        view.getContext().startActivity(new Intent(view.getContext(), Insta_Id_Activity.class));
    }
}
