/*
 * Plays a local video whose path comes from the "path" intent extra, with playback controls
 * attached, under a toolbar whose up arrow closes the screen.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.app.photovideo.photoeditor.videodownloader.R;

import unnamed.BaseActivity;

public class Insta_Story_View_Activity extends BaseActivity
{
    public Toolbar toolbar;
    public VideoView videoView;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_story_view );
        toolbar = findViewById( R.id.toolbar );
        toolbar.setTitle( R.string.app_name );
        setSupportActionBar( toolbar );
        getSupportActionBar( ).setDisplayHomeAsUpEnabled( true );
        String videoFilePath = getIntent( ).getStringExtra( "path" );
        videoView = findViewById( R.id.videview );
        videoView.setVideoPath( videoFilePath );
        MediaController mediaController = new MediaController( this );
        // Anchoring the controller to the VideoView places the controls over the video, and
        // setMediaPlayer lets them drive the VideoView's playback.
        mediaController.setAnchorView( videoView );
        mediaController.setMediaPlayer( videoView );
        videoView.setMediaController( mediaController );
        videoView.start( );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow finishes this activity directly instead of navigating to a declared parent.
        if( item.getItemId( ) == android.R.id.home )
        {
            finish( );
        }
        return super.onOptionsItemSelected( item );
    }
}
