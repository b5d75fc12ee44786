/*
 * Plays a story video from a URL passed in the launching intent and offers three actions on it:
 * save it to shared storage through DownloadManager, share it, or repost it to one target app.
 * Playback loops by restarting the VideoView when it completes, and the progress bar hides once
 * the player is prepared. Share and repost each run an AsyncTask whose background step calls
 * downloadVideo to copy the stream into a cache file, then send that file from the UI thread.
 * Downloading waits for a loaded interstitial ad to close when there is one; the close callback
 * runs the same download and loads a new ad for the next tap.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.FavouritePrefs;

public class Insta_Story_Open extends BaseActivity
{
    /**
     * Remote video address from the "path1" extra; it is used for playback, for the
     * DownloadManager request and for the cache copy in downloadVideo.
     */
    public String storyUrl;
    /**
     * Prefix of the saved file name, from the "name" extra; if the extra is missing, string
     * concatenation turns it into the text null.
     */
    public String storyName;
    public LinearLayout closeButton;
    public ImageView downloadButton;
    public ImageView shareButton;
    public ImageView repostButton;
    /**
     * A hidden ".data" folder, under the external cache when storage is mounted and under the
     * internal cache otherwise; downloadVideo writes the share and repost copies here.
     */
    public File cacheDir;
    public VideoView videoView;
    public ProgressBar progressBar;
    /**
     * Stays null unless ads were enabled in onCreate, which is why the download click checks it
     * for null before use.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        getWindow( ).setFormat( PixelFormat.TRANSLUCENT );
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_insta_story_open );

        if( AdConfig.adsEnabled )
            loadInterstitialAd( );

        Intent intent = getIntent( );
        storyUrl = intent.getStringExtra( "path1" );
        storyName = intent.getStringExtra( "name" );

        // The external cache is used only while external storage reports MEDIA_MOUNTED; in any
        // other state, such as removed or read-only, the internal cache holds the folder.
        if( Environment.getExternalStorageState( ).equals( Environment.MEDIA_MOUNTED ) )
            cacheDir = new File( getExternalCacheDir( ) + "/" + ".data" );
        else
            cacheDir = new File( getCacheDir( ) + "/" + ".data" );

        closeButton = findViewById( R.id.pevdclose );
        shareButton = findViewById( R.id.pevd_share );
        downloadButton = findViewById( R.id.pevd_download );
        repostButton = findViewById( R.id.pevd_repost );
        videoView = findViewById( R.id.pevdvideo_view );
        progressBar = findViewById( R.id.pevd_progress );

        // The spinner stays visible while the stream buffers and is hidden only when this listener
        // reports the player prepared.
        videoView.setOnPreparedListener( new PreparedListener( ) );

        // Any exception while parsing or setting the URI is swallowed, so the screen stays up with
        // the spinner showing and the buttons still active.
        try {
            Uri uri = Uri.parse( storyUrl );
            videoView.setVideoURI( uri );
            videoView.setMediaController( new MediaController( this ) );
            videoView.requestFocus( );
            videoView.setOnCompletionListener( new MediaPlayer.OnCompletionListener( ) {
                @Override
                public void onCompletion( MediaPlayer mp )
                {
                    // Restarting on completion makes the story loop until the activity is closed.
                    videoView.start( );
                }
            } );
            videoView.start( );
        } catch( Exception ignored ) {
        }

        closeButton.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View v )
            {
                finish( );
            }
        } );

        shareButton.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View view )
            {
                // Only connectivity is checked here; the task itself fetches the whole video again
                // into the cache before sharing.
                if( FavouritePrefs.isInternetAvailable( Insta_Story_Open.this ) )
                    new ShareVideoTask( Insta_Story_Open.this ).execute( );
                else
                    FavouritePrefs.showToast( Insta_Story_Open.this , "Internet is not working, try again later" , Toast.LENGTH_LONG );
            }
        } );

        downloadButton.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View view )
            {
                // With a loaded interstitial, the download runs only after the ad is closed.
                // Otherwise it runs at once, and a StartApp ad follows it.
                if( interstitialAd != null && interstitialAd.isLoaded( ) && AdConfig.adsEnabled )
                {
                    interstitialAd.setAdListener( new AdListener( )
                    {
                        @Override
                        public void onAdClosed( )
                        {
                            super.onAdClosed( );
                            // A new interstitial is requested so the next tap has one to show; it
                            // loads asynchronously, so an immediate second tap takes the no-ad
                            // path.
                            reloadInterstitialAd( Insta_Story_Open.this );
                            // When permission is missing, checkStoragePermission only starts the
                            // request and returns false, so nothing is downloaded and the user
                            // must tap download again after granting.
                            if( checkStoragePermission( ) )
                            {
                                if( FavouritePrefs.isInternetAvailable( Insta_Story_Open.this ) )
                                {
                                    // For example, storyName "abc" gives abc_ followed by 14
                                    // digits from year down to seconds, and ".mp4" is added to the
                                    // destination below; two taps within the same second produce
                                    // the same name.
                                    String fileName = storyName + "_" + new SimpleDateFormat( "yyyyMMddHHmmss" ).format( new Date( ) );

                                    DownloadManager mgr = ( DownloadManager ) getSystemService( Context.DOWNLOAD_SERVICE );
                                    Uri downloadUri = Uri.parse( storyUrl );
                                    DownloadManager.Request request = new DownloadManager.Request( downloadUri );
                                    // The download may use Wi-Fi or mobile data but not roaming,
                                    // and it is written to app_name/story_folder under the
                                    // external storage root.
                                    request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE ).setAllowedOverRoaming( false )
                                            .setTitle( fileName )
                                            .setDescription( "Downloading" )
                                            .setDestinationUri( Uri.fromFile( new File( Environment.getExternalStorageDirectory() + "/" + 
                                                    getResources( ).getString( R.string.app_name ) + "/" + getResources( ).getString( R.string.story_folder ) , fileName + ".mp4" ) ) );

                                    request.setNotificationVisibility( DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED );
                                    Toast.makeText( Insta_Story_Open.this , "Download Started" , Toast.LENGTH_SHORT ).show( );
                                    // enqueue returns as soon as the request is queued, so both
                                    // toasts report queuing, not completion; the system
                                    // notification shows when the download has finished.
                                    mgr.enqueue( request );
                                    Toast.makeText( Insta_Story_Open.this , "Save To Gallery..!" , Toast.LENGTH_SHORT ).show( );
                                }
                                else
                                    FavouritePrefs.showToast( Insta_Story_Open.this , "Internet is not working, try again later" , Toast.LENGTH_LONG );
                            }
                        }
                    } );
                    interstitialAd.show( );
                }
                else
                {
                    if( checkStoragePermission( ) )
                    {
                        if( FavouritePrefs.isInternetAvailable( Insta_Story_Open.this ) )
                        {
                            String fileName = storyName + "_" + new SimpleDateFormat( "yyyyMMddHHmmss" ).format( new Date( ) );
                            DownloadManager mgr = ( DownloadManager ) getSystemService( Context.DOWNLOAD_SERVICE );
                            Uri downloadUri = Uri.parse( storyUrl );
                            DownloadManager.Request request = new DownloadManager.Request( downloadUri );
                            request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE ).setAllowedOverRoaming( false ).setTitle( fileName )
                                    .setDescription( "Downloading" )
                                    .setDestinationUri( Uri.fromFile( new File( Environment.getExternalStorageDirectory() + "/" + getResources( ).getString( R.string.app_name ) + "/" + getResources( ).getString( R.string.story_folder ) , fileName + ".mp4" ) ) );
                            request.setNotificationVisibility( DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED );
                            Toast.makeText( Insta_Story_Open.this , "Download Started" , Toast.LENGTH_SHORT ).show( );
                            mgr.enqueue( request );
                            Toast.makeText( Insta_Story_Open.this , "Save To Gallery..!" , Toast.LENGTH_SHORT ).show( );
                        }
                        else
                            FavouritePrefs.showToast( Insta_Story_Open.this , "Internet is not working, try again later" , Toast.LENGTH_LONG );
                        // Reached only on the path with no interstitial and only when permission
                        // was already granted, whether or not the download was actually queued.
                        StartAppAd.showAd( getApplicationContext( ) );
                    }
                }
            }
        } );

        repostButton.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View view )
            {
                if( FavouritePrefs.isInternetAvailable( Insta_Story_Open.this ) )
                    new RepostVideoTask( Insta_Story_Open.this ).execute( );
                else
                    FavouritePrefs.showToast( Insta_Story_Open.this , "Internet is not working, try again later" , Toast.LENGTH_LONG );
            }
        } );
    }

    public Uri downloadVideo( )
    {
        // mkdir creates only the last directory level; the mkdirs call below also creates any
        // missing parents.
        if( !cacheDir.exists( ) )
            cacheDir.mkdir( );

        File outputFile = new File( cacheDir.getAbsolutePath( ) + "/" + System.currentTimeMillis( ) + ".mp4" );
        Uri resultUri;
        outputFile.getParentFile( ).mkdirs( );
        // Removes a file of the same name, which can only come from an earlier call in the same
        // millisecond.
        if( outputFile.exists( ) )
            outputFile.delete( );

        // Both streams are closed on every path, a failed copy included.
        try( FileOutputStream fos = new FileOutputStream( outputFile ) ;
             InputStream is = ( InputStream ) new URL( storyUrl ).getContent( ) ) {
            // Copies in 1 KB chunks; for example, a 2,500-byte video is written as 1024 + 1024 +
            // 452 bytes, and then read returns -1.
            byte[] buffer = new byte[1024];
            int len;
            while( ( len = is.read( buffer ) ) != -1 )
                fos.write( buffer , 0 , len );
            fos.close( );
            is.close( );
            resultUri = Uri.fromFile( outputFile );
        } catch( Exception e ) {
            e.printStackTrace( );
            resultUri = null;
        }

        return resultUri;
    }

    /**
     * Below API 23, permissions are granted at install, so this returns true. From API 23 it
     * returns true only if both read and write storage are granted. If either is missing, it fires
     * the runtime request with code 1 and returns false without waiting for the answer.
     */
    public boolean checkStoragePermission( )
    {
        boolean granted = true;
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            if( checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
            {
                ActivityCompat.requestPermissions( this ,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.READ_EXTERNAL_STORAGE} , 1 );
                granted = false;
            }
        }
        return granted;
    }

    @Override
    public void onDestroy( )
    {
        super.onDestroy( );
    }

    /**
     * Replaces interstitialAd with a new instance and starts loading it asynchronously; isLoaded
     * stays false until that load completes.
     */
    public final void loadInterstitialAd( )
    {
        interstitialAd = new InterstitialAd( this );
        interstitialAd.setAdUnitId( getString( R.string.pevdlarge ) );
        interstitialAd.loadAd( new AdRequest.Builder( ).build( ) );
    }

    public static void reloadInterstitialAd( Insta_Story_Open activity )
    {
        activity.loadInterstitialAd( );
    }

    /**
     * Inner (non-static) so it can reach progressBar on the enclosing activity.
     */
    public class PreparedListener implements MediaPlayer.OnPreparedListener
    {
        @Override
        public void onPrepared( MediaPlayer mp )
        {
            progressBar.setVisibility( View.GONE );
        }
    }

    /**
     * Shows a progress dialog, downloads the video into uri on the background thread, then on the
     * UI thread sends it with ACTION_SEND through a chooser. The constructor's context argument is
     * not stored; the task works through the enclosing activity.
     */
    public class ShareVideoTask extends AsyncTask<String , Void , List<Object>>
    {
        public ProgressDialog progressDialog;
        public Uri uri;

        public ShareVideoTask( Context context )
        {
        }

        @Override
        public void onPreExecute( )
        {
            progressDialog = new ProgressDialog( Insta_Story_Open.this , R.style.progress_dialog_style );
            progressDialog.setMessage( "Sharing the video" );
            // setCanceledOnTouchOutside(false) keeps a tap outside the dialog from closing it
            // while the copy runs.
            progressDialog.setCanceledOnTouchOutside( false );
            progressDialog.show( );
            super.onPreExecute( );
        }

        @Override
        public List<Object> doInBackground( String... strings )
        {
            try {
                // If downloadVideo fails, uri stays null, and onPostExecute reports that with the
                // error toast.
                uri = downloadVideo( );
            } catch( Exception e ) {
                e.printStackTrace( );
            }
            return null;
        }

        @Override
        public void onPostExecute( List<Object> params )
        {
            progressDialog.dismiss( );

            Uri mediaPath = uri;
            if( mediaPath == null ) {
                FavouritePrefs.showToast( Insta_Story_Open.this , "Error while sharing" , Toast.LENGTH_LONG );
                return;
            }

            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
            {
                // getPath turns the file URI back into the absolute path that downloadVideo wrote.
                File media = new File( String.valueOf( mediaPath.getPath( ) ) );
                // The authority must match the provider declared for the app, and the cache folder
                // must be among its paths, or getUriForFile throws outside the try below.
                Uri contentUri = FileProvider.getUriForFile( Insta_Story_Open.this , "com.app.photovideo.photoeditor.videodownloader.fileProvider" , media );
                try {
                    Intent share = new Intent( Intent.ACTION_SEND );
                    share.setType( "video/*" );
                    share.putExtra( Intent.EXTRA_STREAM , contentUri );
                    startActivity( Intent.createChooser( share , "Share video" ) );
                } catch( Exception e ) {
                    e.printStackTrace( );
                }
            }
            else
            {
                try {
                    Intent share = new Intent( Intent.ACTION_SEND );
                    share.setType( "video/*" );
                    share.putExtra( Intent.EXTRA_STREAM , mediaPath );
                    startActivity( Intent.createChooser( share , "Share video" ) );
                } catch( Exception e ) {
                    e.printStackTrace( );
                }
            }
        }
    }

    /**
     * Performs the same download as ShareVideoTask, but setPackage restricts the send intent to a
     * single target app, and every failure ends in one error toast.
     */
    public class RepostVideoTask extends AsyncTask<String , Void , List<Object>>
    {
        public ProgressDialog progressDialog;
        public Uri uri;

        public RepostVideoTask( Context context )
        {
        }

        @Override
        public void onPreExecute( )
        {
            progressDialog = new ProgressDialog( Insta_Story_Open.this , R.style.progress_dialog_style );
            progressDialog.setMessage( "Reposting the video" );
            progressDialog.setCanceledOnTouchOutside( false );
            progressDialog.show( );
            super.onPreExecute( );
        }

        @Override
        public List<Object> doInBackground( String... strings )
        {
            try {
                uri = downloadVideo( );
            } catch( Exception e ) {
                e.printStackTrace( );
            }
            return null;
        }

        @Override
        public void onPostExecute( List<Object> params )
        {
            progressDialog.dismiss( );
            try {
                // progressDialog was assigned in onPreExecute, so this branch is taken. If the
                // download failed, uri is null and getPath throws, and the catch then falls
                // through to the toast below.
                if( progressDialog != null )
                {
                    File media = new File( String.valueOf( uri.getPath( ) ) );
                    Uri contentUri = FileProvider.getUriForFile( Insta_Story_Open.this , "com.app.photovideo.photoeditor.videodownloader.fileProvider" , media );
                    Intent instagramIntent = new Intent( );
                    instagramIntent.setAction( Intent.ACTION_SEND );
                    instagramIntent.putExtra( Intent.EXTRA_STREAM , contentUri );
                    instagramIntent.setType( "video/*" );
                    instagramIntent.setPackage( "com.instagram.android" );
                    startActivity( Intent.createChooser( instagramIntent , "Share this story to Instagram." ) );
                    return;
                }
            } catch( Exception e ) {
                e.printStackTrace( );
            }

           // Reached only when building or starting the intent threw.
           FavouritePrefs.showToast( Insta_Story_Open.this , "Cant share to Instagram! Error!" , Toast.LENGTH_LONG );
        }
    }
}
