/*
 * Tests the clipboard-driven downloading service under Robolectric, with InstagramServer started
 * before each test. Each test copies links through the service's own clipboard manager, then reads
 * results from three places: the shared post-history database, the latest toast and the shadow
 * notification manager. Setup order matters: the shared database instance is dropped, AsyncTask
 * work is made synchronous and storage is granted, all before the service is created. Because of
 * that, each copy call returns only after any download it triggered has finished.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import replacement.InstagramServer;
import unnamed.HistoryPost;
import unnamed.PostHistoryDb;

@RunWith(RobolectricTestRunner.class)
public class MyInstaServiceTest {
    private MyInstaService service;

    @Before
    public void startService() throws Exception {
        InstagramServer.start();
        PostHistoryDb.instance = null; // the shared instance would keep an earlier test's database
        // Any AsyncTask started by the service runs inline on the posting thread, so its result is
        // already stored when the looper idle in copy returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The grant has to come before the service is built on the next line, since only the state
        // at creation and afterwards is checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        service = Robolectric.buildService(MyInstaService.class).create().get();
    }

    private void copy(String text) {
        service.clipboardManager.setPrimaryClip(ClipData.newPlainText("link", text));
        // The clip change reaches listeners through the main looper in Robolectric's paused mode,
        // so idling here delivers it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copiedPostLinkSavesThePostOnceThenSaysAlreadyDownloaded() {
        copy("https://www.instagram.com/p/ClaraPost1/");
        HistoryPost post = PostHistoryDb.getInstance(service).getLatestPost();
        assertEquals("https://www.instagram.com/p/ClaraPost1/", post.postUrl);
        // A non-zero length shows that bytes were actually written to the recorded path, not just
        // that a row was added.
        assertTrue(new File(post.filePath).length() > 0);

        copy("https://www.instagram.com/p/ClaraPost1/");
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // The unchanged id shows the repeated link added no second history row.
        assertEquals(post.id, PostHistoryDb.getInstance(service).getLatestPost().id);
    }

    @Test
    public void aCopiedLinkThatFailsOrShowsNoPostEndsInTheFailureNotice() {
        copy("https://www.instagram.com/p/NoSuchPost/");
        copy("https://www.instagram.com/");

        // Null means neither the missing post nor the bare profile-less address produced a saved
        // row.
        assertEquals(null, PostHistoryDb.getInstance(service).getLatestPost());
        java.util.List<String> notices = new java.util.ArrayList<>();
        for (Notification notice : shadowOf(service.notificationManager).getAllNotifications()) {
            notices.add(String.valueOf(shadowOf(notice).getContentText()));
        }
        assertTrue(notices.contains("Please check your internet connection"));
        // Only the failure text may remain; a leftover in-progress notice would mean a failed
        // download never replaced it.
        assertFalse(notices.contains("Download in progress"));
    }

    @Test
    public void showsItsOngoingNotificationAndOneForAFinishedDownload() {
        // The foreground notification is checked straight after create, with no clip copied yet.
        assertEquals("Click Copy Link To Download", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());

        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling delivers the broadcast to the service's receiver, which posts the completion
        // notice under notification id 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download Complete", shadowOf(shadowOf(service.notificationManager).getNotification(0)).getContentTitle());
    }
}
