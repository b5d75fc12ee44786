/*
 * Shows a five-star rating dialog whose main button acts on the chosen rating. Each star tap sets
 * rating to that star's number and calls updateStars, which repaints all stars and relabels the
 * button. Pressing the main button with 4 or 5 stars opens the app's store page and records in
 * shared preferences that rating was done; with 1 to 3 it opens an email chooser for feedback;
 * with no star it shakes the star row. The later button only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.photovideo.photoeditor.videodownloader.R;

public class FeedbackDialog extends Dialog implements View.OnClickListener {

    public TextView rateNowButton;
    public TextView rateLaterButton;

    /**
     * Index 0 holds star 1, so updateStars can compare each index with rating directly.
     */
    public ImageView[] stars = new ImageView[5];
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public final Activity activity;

    /**
     * 0 means no star chosen yet; onClick sets 1 to 5.
     */
    public int rating = 0;

    public ViewGroup starHolder;

    public FeedbackDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The layout must be set before any findViewById call, or those lookups return null.
        setContentView(R.layout.my_smart_feedback);

        rateNowButton = findViewById(R.id.rt_now);
        rateLaterButton = findViewById(R.id.rt_later);

        starHolder = (ViewGroup) findViewById(R.id.star_holder);

        rateNowButton.setOnClickListener(this);

        rateLaterButton.setOnClickListener(this);

        star1 = (ImageView) findViewById(R.id.my_star_1);
        star2 = (ImageView) findViewById(R.id.my_star_2);
        star3 = (ImageView) findViewById(R.id.my_star_3);
        star4 = (ImageView) findViewById(R.id.my_star_4);
        star5 = (ImageView) findViewById(R.id.my_star_5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        stars[0] = star1;
        stars[1] = star2;
        stars[2] = star3;
        stars[3] = star4;
        stars[4] = star5;

        rating = 0;
    }

    public final void updateStars() {
        for (int i = 0; i < stars.length; i++) {

            // Stars below rating turn gold, the rest gray: rating 3 paints indices 0 to 2 gold and
            // 3 to 4 gray.
            if (i < rating) {

                stars[i].setImageResource(R.drawable.star_gold);
            } else {
                stars[i].setImageResource(R.drawable.star_gray);
            }
        }

        // Same threshold of 4 as the rt_now branch, so the label reads RATE exactly when pressing
        // it opens the store page.
        if (rating < 4)
            rateNowButton.setText("FEEDBACK");
        else
            rateNowButton.setText("RATE");
    }

    @Override
    public void onClick(View v) {
        // All seven clickable views share this listener and are told apart by id.
        switch (v.getId()) {
            case R.id.my_star_1:
                rating = 1;
                updateStars();
                break;
            case R.id.my_star_2:
                rating = 2;
                updateStars();
                break;
            case R.id.my_star_3:
                rating = 3;
                updateStars();
                break;
            case R.id.my_star_4:
                rating = 4;
                updateStars();
                break;
            case R.id.my_star_5:
                rating = 5;
                updateStars();
                break;

            case R.id.rt_later:
                dismiss();

                break;

            case R.id.rt_now:
                if (rating >= 4) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    // The flag goes to the instaSave preferences; apply writes it in the
                    // background.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("instaSave", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("have_rate_photovideo", true);
                    editor.apply();
                    dismiss();
                } else if (rating > 0) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type narrows the chooser to apps that handle email.
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                    activity.startActivity(Intent.createChooser(email, "Send Email"));
                    dismiss();
                } else {
                    // With rating still 0 the shake shows that a star is needed, and the dialog
                    // stays open.
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    starHolder.startAnimation(anim);
                }
                break;
        }
    }

}
