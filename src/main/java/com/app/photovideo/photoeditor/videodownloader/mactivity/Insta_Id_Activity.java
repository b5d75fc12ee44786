/*
 * Profile screen for the logged-in account. onCreate calls InstagramApi.fetchUserInfo with the
 * saved "userid" preference, then copies InstagramApi's static fields (picture URL, counts and
 * names) into the views. Tapping the picture opens Story_Pop_Activity with that URL and the
 * username. The logout icon asks for confirmation in a Yes/No dialog whose listeners receive this
 * activity. Going up refreshes InstaStoryActivity's static bookmarkAdapter before closing.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AlertController;
import androidx.appcompat.widget.Toolbar;

import com.app.photovideo.photoeditor.videodownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.AlertDialog2;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.InstagramApi;
import unnamed.ProfileLogoutNoListener;
import unnamed.ProfileLogoutYesListener;

public class Insta_Id_Activity extends BaseActivity {
    public CircleImageView profileImage;
    public ImageView logoutButton;
    public TextView  postCount, followersCount, followingCount,usernameText,fullNameText;

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_id);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("User Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        profileImage = findViewById(R.id.profile);
        logoutButton = findViewById(R.id.logout);
        postCount = findViewById(R.id.post);
        followersCount = findViewById(R.id.followers);
        followingCount = findViewById(R.id.following);
        usernameText = findViewById(R.id.usernames);
        fullNameText = findViewById(R.id.txt_fullname);
        // The static fields are read right after this call returns, so the views show whatever
        // values InstagramApi holds at that moment.
        InstagramApi.fetchUserInfo(AppUtils.getPreference(this,"userid"));

        // One try covers all six steps: if any step throws, the error is printed and the views
        // after it are left unset.
        try {
            ImageLoader.with(getApplicationContext()).load(InstagramApi.hdProfilePicUrl).into(profileImage);
            postCount.setText(InstagramApi.mediaCount);
            followingCount.setText(InstagramApi.followingCount);
            followersCount.setText(InstagramApi.followerCount);
            fullNameText.setText(InstagramApi.fullName);
            usernameText.setText(InstagramApi.username);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read from InstagramApi when the picture is tapped, not when the
                // screen was built.
                Intent intent = new Intent(Insta_Id_Activity.this, Story_Pop_Activity.class);
                intent.putExtra("image", InstagramApi.hdProfilePicUrl);
                intent.putExtra("name", InstagramApi.username);
                Insta_Id_Activity.this.startActivity(intent);
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Insta_Id_Activity activity = Insta_Id_Activity.this;
                AlertDialog2.AppAlertDialogBuilder builder = new AlertDialog2.AppAlertDialogBuilder(activity);
                AlertController.AlertParams params = builder.params;
                params.mMessage = "Are you sure want to logout?";
                params.mTitle = "Logout";
                ProfileLogoutYesListener yesListener = new ProfileLogoutYesListener(activity);
                params.mPositiveButtonText = "YES";
                params.mPositiveButtonListener = yesListener;
                ProfileLogoutNoListener noListener = new ProfileLogoutNoListener(activity);
                params.mNegativeButtonText = "NO";
                params.mNegativeButtonListener = noListener;
                AlertDialog2 dialog = builder.create();
                // The button colours can only be set after show().
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Tells the static list adapter from InstaStoryActivity to redraw before this
                // screen closes; the call reaches whichever instance was created last.
                InstaStoryActivity.bookmarkAdapter.notifyDataSetChanged();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
