/*
 * Runs as a foreground service that watches the clipboard for copied Instagram links and downloads
 * the linked post in the background. On a clip change, ClipboardListener compares the text with
 * the last post in HistoryDatabase, checks storage permission and calls startDownload.
 * startDownload posts a progress notification and starts a DownloadTask, which fetches the page,
 * extracts the JSON from the script holding window._sharedData and hands it to InstaModel to save.
 * DownloadCompleteReceiver answers DownloadManager completion broadcasts with a notification and a
 * media scan of the last saved file. onCreate wires the listener, receiver and managers; onDestroy
 * removes them.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaPostActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ContentNode;
import unnamed.HistoryDatabase;
import unnamed.HistoryPost;
import unnamed.InstaModel;
import unnamed.ItemEntry;
import unnamed.NotificationBuilder;
import unnamed.WebConnection;
import unnamed.WebDocument;

public class MyInstaService extends Service {

    /**
     * Assigned in onCreate; the listener and startDownload rely on it being set before any
     * clipboard change arrives.
     */
    public ClipboardManager clipboardManager;
    /**
     * Set in onCreate and lazily by the receiver if still null; ClipboardListener passes it on to
     * each DownloadTask.
     */
    public NotificationManager notificationManager;
    /**
     * Created once with the service so onDestroy removes the exact instance that onCreate
     * registered.
     */
    public ClipboardListener clipListener = new ClipboardListener();
    public BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver();
    public DownloadManager downloadManager;


    /**
     * Posts a "Download Complete" notification whose tap opens InstaPostActivity, shows a toast,
     * then asks the media scanner to index the file of the newest history post. Both branches
     * build the same notification; the O and later branch first makes sure its channel exists, and
     * the older branch sets priority instead, since channels do not exist there.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctxt, Intent intent) {

            // The receiver can fire from a context where the field was not yet set, so the manager
            // is fetched from the receiving context.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) ctxt.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created only when it is missing, so later completions reuse it.
                if (notificationManager.getNotificationChannel("default_channel_id") == null) {
                    NotificationChannel channel = new NotificationChannel("default_channel_id", "Default Channel", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                NotificationBuilder builder = new NotificationBuilder(ctxt, "default_channel_id");
                Intent postActivityIntent = new Intent(ctxt, InstaPostActivity.class);
                postActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(ctxt, 0, postActivityIntent, 0);

                builder.setContentTitle("Download Complete");
                builder.notification.icon = android.R.drawable.ic_popup_reminder;
                builder.setContentText("Click here to view");
                builder.notification.defaults = Notification.DEFAULT_ALL;
                builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                builder.progressMax = 0;
                builder.progress = 0;
                builder.progressIndeterminate = false;
                // Auto-cancel removes the notification once the user taps it.
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.contentIntent = pendingIntent;
                notification = builder.build();
            } else {
                NotificationBuilder builder = new NotificationBuilder(ctxt, "default_channel_id");
                Intent postActivityIntent = new Intent(ctxt, InstaPostActivity.class);
                postActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(ctxt, 0, postActivityIntent, 0);

                builder.setContentTitle("Download Complete");
                builder.notification.icon = android.R.drawable.ic_popup_reminder;
                builder.setContentText("Click here to view");
                builder.notification.defaults = Notification.DEFAULT_ALL;
                builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.contentIntent = pendingIntent;
                builder.progressMax = 0;
                builder.progress = 0;
                builder.progressIndeterminate = false;
                builder.priority = Notification.PRIORITY_HIGH;

                notification = builder.build();
            }

            // A fixed id of 0 means each new completion replaces the previous completion notice
            // instead of stacking.
            notificationManager.notify(0, notification);
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();


            try {
                // The newest history row is taken as the finished file; if there is no row or no
                // path, the resulting exception is caught and only the scan is skipped.
                HistoryPost info = HistoryDatabase.getInstance(MyInstaService.this).getLastPost();
                Uri uri2 = Uri.fromFile(new File(info.filePath));
                // The scan broadcast makes the saved file show up in gallery apps without waiting
                // for a full media rescan.
                Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri2);
                MyInstaService.this.sendBroadcast(broadcastIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {

        @Override
        public void onPrimaryClipChanged() {
            // String.valueOf turns a null clip text into the string "null", which is why that
            // literal is rejected below along with blank text and text lacking the Instagram
            // address.
            if (clipboardManager.hasPrimaryClip()) {
                try {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    ClipData.Item item = clipData.getItemAt(0);
                    String text = String.valueOf(item.getText());
                    if (!text.trim().isEmpty() && !text.equals("null") && text.contains("https://www.instagram.com")) {

                        HistoryPost historyPostInfo = null;
                        HistoryDatabase historyDatabase = HistoryDatabase.getInstance(MyInstaService.this);
                        // The row count runs inside a transaction; if the count throws, count
                        // stays -1 and the transaction ends without being marked successful.
                        historyDatabase.beginTransaction();
                        long count;
                        try {
                            count = -1L;
                            try {
                                SQLiteDatabase database = historyDatabase.database;
                                count = DatabaseUtils.queryNumEntries(database, "InstaPostHistory");
                                historyDatabase.setTransactionSuccessful();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } finally {
                            historyDatabase.endTransaction();
                        }
                        // Any nonzero count, including the -1 left by a failed query, leads to
                        // reading the last post.
                        if (count != 0) {
                            historyPostInfo = HistoryDatabase.getInstance(MyInstaService.this).getLastPost();
                        }

                        // Only the newest history entry is compared, so a link matching an older
                        // entry is downloaded again; a newest entry with a null postUrl also
                        // counts as already downloaded.
                        if (historyPostInfo != null && (historyPostInfo.postUrl == null || historyPostInfo.postUrl.equals(text))) {
                            AppUtils.showToast(MyInstaService.this, "Already Downloaded", Toast.LENGTH_LONG);
                        } else {
                            // Without write permission nothing is started and the user is only
                            // told to grant it.
                            if (AppUtils.hasPermissions(MyInstaService.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                AppUtils.showToast(MyInstaService.this, "Downloading Start Insta downloader", Toast.LENGTH_LONG);
                                startDownload(text, notificationManager);
                            } else {
                                AppUtils.showToast(MyInstaService.this, "Please give write permission to download", Toast.LENGTH_LONG);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public class NoOpReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }


    public MyInstaService() {
        new NoOpReceiver();
    }

    /**
     * Posts an indeterminate progress notification and starts the download task for the link.
     */
    public final void startDownload(String url, NotificationManager notificationManager) {
        // The cast keeps only the low 32 bits of the millisecond clock, so the id may be negative
        // but differs for downloads started in different milliseconds; the task reuses it to
        // cancel or replace this notification.
        int notificationId = (int) System.currentTimeMillis();
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getString(R.string.dstart)).setContentText("Download in progress").setSmallIcon(R.drawable.dwn_start);
        builder.setProgress(0, 0, true);
        notificationManager.notify(notificationId, builder.build());
        // executeOnExecutor with the thread pool lets several downloads run at once instead of
        // queuing on AsyncTask's default serial executor.
        new DownloadTask(url, notificationId, notificationManager).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Fetches the post page off the main thread, finds the embedded shared-data JSON, parses it
     * into InstaModel and saves the post; onPostExecute then reports failure on the main thread.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Void> {

        public String url;
        public NotificationManager notificationManager;
        public int notificationId;
        public WebDocument document;
        public String jsonData;
        /**
         * Stays true only when the matching script is found and parsed; every other path through
         * doInBackground clears it.
         */
        public boolean success = true;

        public DownloadTask(String url, int notificationId, NotificationManager notificationManager) {
            this.url = url;
            this.notificationManager = notificationManager;
            this.notificationId = notificationId;
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                WebConnection connectionHandler = (WebConnection) AppUtils.connect(url);
                AppUtils.checkNotNull("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0", "User agent must not be null");
                // Requests go out with a desktop browser User-Agent and a fixed Referer header.
                connectionHandler.request.header("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0");
                AppUtils.checkNotNull("http://www.google.com", "Referrer must not be null");
                connectionHandler.request.header("Referer", "http://www.google.com");
                document = connectionHandler.fetch();
                // Script tags are scanned in page order and the first one whose first data node
                // contains window._sharedData is used.
                ArrayList<ItemEntry> scriptTags = document.getElementsByTag("script");
                if (scriptTags.size() > 0) {
                    for (int i = 0; i < scriptTags.size(); i++) {
                        ItemEntry itemEntry = scriptTags.get(i);
                        List<ContentNode> dataNode = itemEntry.getDataNodes();
                        if (dataNode != null && dataNode.size() >= 1) {
                            String jsonOfScripts = dataNode.get(0).getData();
                            if (jsonOfScripts.contains("window._sharedData")) {
                                // The progress notification is removed once the data script is
                                // found. If no script matches, the failure notice replaces it.
                                notificationManager.cancel(notificationId);
                                // Turns a script body such as "window._sharedData = {...};" into
                                // "{...}" by dropping the prefix, deleting every semicolon and
                                // trimming.
                                jsonData = jsonOfScripts.replace("window._sharedData =", "");
                                jsonData = jsonData.replaceAll(";", "");
                                jsonData = jsonData.trim();
                                InstaModel instaModelClass = new Gson().fromJson(jsonData, InstaModel.class);
                                // The original clipboard URL is passed along with the parsed model
                                // so the saved post can be matched to its link later.
                                instaModelClass.savePost(MyInstaService.this, url);
                                return null;
                            }
                        }
                    }
                }
                success = false;
            } catch (Exception ignored) {
                success = false;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // On failure the progress notification's id is reused, so the "check your internet
            // connection" notice replaces it.
            if (!success) {
                Notification.Builder builder = new Notification.Builder(MyInstaService.this);
                builder.setContentTitle(getString(R.string.dstart)).setContentText("Please check your internet connection").setSmallIcon(R.drawable.dwn_start);
                notificationManager.notify(notificationId, builder.build());
            }
        }
    }

    /**
     * Builds the ongoing foreground notification, enters the foreground, then registers the
     * clipboard listener and the download-complete receiver.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onCreate() {
        super.onCreate();
        String id = "";

        // From O onward the foreground notification needs a channel, so one is created here and
        // its id is given to the builder below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            id = "com.app.photovideo.photoeditor.videodownloader";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, "StorySaver Service",
                    importance);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            id = "";
        }

        String contentTitle = getString(R.string.app_name);
        Intent viewIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingViewIntent = PendingIntent.getActivity(this, 0, viewIntent, 0);


        final Intent intent = new Intent(this, InstaPostActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);


        final Intent switchFragIntent = new Intent(this, InstaPostActivity.class);
        switchFragIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        switchFragIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switchFragIntent.putExtra("photoeditor_close", true);
        switchFragIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingSwitchFragIntent = PendingIntent
                .getActivity(this, 0, switchFragIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder builder = new NotificationBuilder(this, id);

        // Ongoing plus FLAG_NO_CLEAR keep the notification from being swiped or cleared while the
        // service runs.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.setContentTitle(contentTitle);
        builder.setContentText("Click Copy Link To Download");
        builder.notification.icon = R.drawable.insta_post;
        builder.priority = Notification.PRIORITY_MIN;
        builder.contentIntent = PendingIntent
                .getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Entering the foreground keeps the service running so the clipboard listener stays
        // active.
        startForeground(7524583, notification);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This registration is undone in onDestroy; both must stay paired or the receiver leaks.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }


    @Override
    public void onDestroy() {
        // Clipboard and notification managers are assumed set, which holds because onCreate always
        // runs before onDestroy.
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the listener and receiver again.
        return START_STICKY;
    }
}
