/*
 * Screen that takes a pasted post link, fetches that page in the background, extracts the embedded
 * shared-data JSON and saves the post. It then shows the newest saved post in a card and the saved
 * files in a horizontal list. onCreate starts MyInstaService, stores the "service" flag and may
 * ask for overlay permission. onCreateView binds the views and routes every click to onClick.
 * onResume reloads the newest post from PostHistoryDb and rebuilds the list. The card buttons act
 * on selectedItem, which onResume sets. SharedDataTask drives a progress notification keyed by an
 * id made at click time.
 */
package unnamed;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Post_View_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Story_View_Activity;
import com.app.photovideo.photoeditor.videodownloader.mycusto.MyInstaService;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDownloadFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so each onCreateView overwrites it and it points at the most recently inflated
     * input.
     */
    public static EditText linkInput;
    public Button pasteButton;
    public RecyclerView recyclerView;
    public DownloadManager downloadManager;
    public SavedVideoAdapter adapter;
    /**
     * Newest saved post, loaded in onResume; null when the history is empty, and then delete,
     * share and repost do nothing.
     */
    public SavedPost selectedItem = null;
    public CardView cardView;
    public Intent serviceIntent;
    public ImageView videoIcon;
    public ImageView thumbImage;
    public TextView nameTag;
    public TextView shareButton;
    public TextView rePostButton;
    public TextView deleteButton;
    public NotificationManager notificationManager;

    public MyDownloadFragment() {
        new PlaceholderReceiver();
    }

    public class PlaceholderReceiver extends BroadcastReceiver {
        public PlaceholderReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Returns the directory's entries sorted by FileNameComparator.BY_NAME. A missing or
     * unreadable directory, where listFiles returns null, gives an empty list.
     */
    public final ArrayList<File> listSortedFiles(File dir) {
        ArrayList<File> sortedFiles = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, FileNameComparator.BY_NAME);
            for (File file : files) {
                sortedFiles.add(file);
            }
        }
        return sortedFiles;
    }

    /**
     * Handles one link. doInBackground downloads and parses the page, saves the post and records
     * any failure in succeeded. onPostExecute then either replaces the progress notification with
     * an error or refreshes the fragment.
     */
    public class SharedDataTask extends AsyncTask<Void, Void, Void> {
        public HtmlDocument doc;
        public NotificationManager notificationManager;
        public int notificationId;
        /**
         * Starts true; each failure path in doInBackground sets it false, and only a found and
         * saved data block leaves it true.
         */
        public boolean succeeded = true;
        public String url;

        public SharedDataTask(String aUrl, int notificationId, NotificationManager notificationManager) {
            this.url = aUrl;
            this.notificationManager = notificationManager;
            this.notificationId = notificationId;
            // The fragment must be attached when the task is built, or getActivity() returns null.
            MyDownloadFragment.this.downloadManager = (DownloadManager) MyDownloadFragment.this.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... params) {
            try {
                // Opens a connection to the link and sets fixed User-Agent and Referer headers on
                // its request before the page is fetched.
                PageConnection connection = (PageConnection) FavouritePrefs.connect(this.url);
                FavouritePrefs.notNull("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0", "User agent must not be null");
                ((PageConnection.Request) connection.request).header("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0");
                FavouritePrefs.notNull("http://www.google.com", "Referrer must not be null");
                ((PageConnection.Request) connection.request).header("Referer", "http://www.google.com");
                this.doc = connection.get();
                ArrayList elements = this.doc.getElementsByTag("script");
                // A page without any script tag ends the task as a failure.
                if (elements.size() <= 0) {
                    this.succeeded = false;
                    return null;
                }
                // Scans the script tags for the first one whose first child's text contains
                // window._sharedData; the first match ends the task.
                for (int i = 0; i < elements.size(); i++) {
                    List<HtmlNode> nodes = ((HtmlElement) elements.get(i)).children();
                    // Script tags with no children are skipped.
                    if (nodes != null && nodes.size() >= 1) {
                        String tag = nodes.get(0).text();
                        if (tag.contains("window._sharedData")) {
                            // The progress notification is cancelled as soon as the block is
                            // found, before parsing. If parsing or saving then throws, the catch
                            // below marks failure, and the error notification reuses the same id.
                            this.notificationManager.cancel(this.notificationId);
                            // Example: "window._sharedData = {"a":1};" becomes "{"a":1}". The
                            // prefix is dropped, every semicolon in the text is removed, and the
                            // surrounding spaces are trimmed.
                            this.json = tag.replace("window._sharedData =", "");
                            this.json = this.json.replaceAll(";", "");
                            this.json = this.json.trim();
                            // Gson maps the JSON onto SharedDataModel, which then saves the post
                            // for this url in the activity.
                            SharedDataModel sharedData = new Gson().fromJson(this.json, SharedDataModel.class);
                            sharedData.savePost(MyDownloadFragment.this.getActivity(), this.url);
                            return null;
                        }
                    }
                }
                this.succeeded = false;
                return null;
            } catch (Exception e) {
                this.succeeded = false;
                return null;
            }
        }

        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The error notification reuses the progress notification's id, so it takes that
            // notification's place.
            if (!this.succeeded) {
                Notification.Builder builder = new Notification.Builder(MyDownloadFragment.this.getActivity());
                builder.setContentTitle(MyDownloadFragment.this.getActivity().getString(R.string.dstart)).setContentText("Please check your internet connection").setSmallIcon(R.drawable.dwn_start);
                this.notificationManager.notify(this.notificationId, builder.build());
            } else if (MyDownloadFragment.this.isResumed()) {
                // Shows the saved post in the recent-post card and the folder's list.
                MyDownloadFragment.this.onResume();
            }
        }

        /**
         * Holds the extracted text between the cleanup steps in doInBackground.
         */
        public String json;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        this.serviceIntent = new Intent(getActivity(), MyInstaService.class);
        // The service is started and the "service" flag saved as true each time the fragment is
        // created.
        getActivity().startService(this.serviceIntent);
        FavouritePrefs.saveFlag(getActivity(), true, "service");
        // On Android M and later, without overlay permission, this opens the system overlay
        // settings for this package with request code 1234.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(StringUtils.newBuilder("package:").append(getActivity().getPackageName()).toString())), 1234);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_download, container, false);
        this.cardView = view.findViewById(R.id.cvRecentPost);
        this.videoIcon = view.findViewById(R.id.imgVideoIcon);
        this.thumbImage = view.findViewById(R.id.thumbImage);
        this.nameTag = view.findViewById(R.id.txtNameTag);
        this.shareButton = view.findViewById(R.id.btnShare);
        this.rePostButton = view.findViewById(R.id.btnRePost);
        this.deleteButton = view.findViewById(R.id.btnDelete);
        linkInput = view.findViewById(R.id.et_path);
        this.pasteButton = view.findViewById(R.id.paste);
        // The fragment handles every click itself; onClick dispatches on the view id.
        this.deleteButton.setOnClickListener(this);
        this.rePostButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.cardView.setOnClickListener(this);
        this.pasteButton.setOnClickListener(this);
        this.thumbImage.setOnClickListener(this);
        this.recyclerView = view.findViewById(R.id.idRecyclerViewHorizontalList);
        this.notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        return view;
    }

    public void onClick(View v) {
        int id = v.getId();
        // The paste button checks the input and starts a download; the other ids act on
        // selectedItem.
        if (id != R.id.paste) {
            switch (id) {
                case R.id.btnDelete:
                    if (this.selectedItem != null) {
                        // Deletes the post from history and hides the card; selectedItem keeps its
                        // value until the next onResume.
                        PostHistoryDb.getInstance(getActivity()).deletePost(this.selectedItem.id);
                        this.cardView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case R.id.btnRePost:
                    // Repost and share both go to downloadSelected; the boolean picks repost
                    // (true) or share (false).
                    downloadSelected(true);
                    return;
                case R.id.btnShare:
                    downloadSelected(false);
                    return;
                default:
                    switch (id) {
                        case R.id.thumbImage:
                            // Stories open in the story viewer and posts in the post viewer, each
                            // given the saved file path.
                            if (this.selectedItem.isStory) {
                                Intent storyIntent = new Intent(getActivity(), Insta_Story_View_Activity.class);
                                storyIntent.putExtra("path", this.selectedItem.path);
                                startActivity(storyIntent);
                                return;
                            }
                            Intent postIntent = new Intent(getActivity(), Insta_Post_View_Activity.class);
                            postIntent.putExtra("path", this.selectedItem.path);
                            startActivity(postIntent);
                            return;
                        default:
                            return;
                    }
            }
        } else {
            // Checks run in this order: network, then empty text, then "http". Only text
            // containing "http" clears the input and starts a download.
            String clipboard = linkInput.getText().toString().trim();
            if (!FavouritePrefs.isInternetAvailable(getActivity())) {
                Toast.makeText(getActivity(), "Internet is not working, Make sure that you have active internet connection", Toast.LENGTH_LONG).show();
            } else if (clipboard.equals("")) {
                linkInput.setError("Please enter the link");
            } else if (clipboard.contains("http")) {
                linkInput.getText().clear();
                // The current time cast to int gives a per-click id, which SharedDataTask later
                // cancels or reuses for the error.
                int notificationId = (int) System.currentTimeMillis();
                Notification.Builder builder = new Notification.Builder(getActivity());
                builder.setContentTitle(getString(R.string.dstart)).setContentText("Download in progress").setSmallIcon(R.drawable.dwn_start);
                // An indeterminate progress bar, since max and progress are both 0 with the
                // indeterminate flag set.
                builder.setProgress(0, 0, true);
                this.notificationManager.notify(notificationId, builder.build());
                SharedDataTask sdt = new SharedDataTask(clipboard, notificationId, this.notificationManager);
                // Runs on the thread pool executor, so several links can load in parallel instead
                // of queuing on AsyncTask's serial default.
                sdt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                linkInput.setError("This link is not valid for download");
            }
        }
    }

    /**
     * Passes the selected path and the repost flag to FavouritePrefs' story or post action;
     * nothing happens when no post is selected.
     */
    public final void downloadSelected(boolean repost) {
        if (this.selectedItem != null) {
            if (this.selectedItem.isStory) {
                FavouritePrefs.storyAction(this.selectedItem.path, repost, getActivity());
            } else {
                FavouritePrefs.postAction(this.selectedItem.path, repost, getActivity());
            }
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Reloads the newest saved post on every resume, including the direct call SharedDataTask
        // makes after a save.
        this.selectedItem = PostHistoryDb.getInstance(getActivity()).getLatestPost();
        if (this.selectedItem != null) {
            this.cardView.setVisibility(View.VISIBLE);
            if (this.selectedItem.isStory) {
                this.videoIcon.setVisibility(View.VISIBLE);
            } else {
                this.videoIcon.setVisibility(View.GONE);
            }
            // A null or empty title falls back to the owner name.
            if (this.selectedItem.title == null || this.selectedItem.title.isEmpty()) {
                this.nameTag.setText(this.selectedItem.owner);
            } else {
                this.nameTag.setText(this.selectedItem.title);
            }
            // The thumbnail loads only when a path exists; otherwise the view keeps whatever image
            // it had.
            if (this.selectedItem.path != null && !this.selectedItem.path.isEmpty()) {
                ImageLoader.with(getActivity()).load(this.selectedItem.path).into(this.thumbImage);
            }
        } else {
            this.cardView.setVisibility(View.GONE);
        }
        // Files are listed from external storage under the app-name folder and then the post
        // folder, both names taken from string resources.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + getActivity().getResources().getString(R.string.app_name) + File.separator + getActivity().getResources().getString(R.string.post_folder));
        listSortedFiles(f);
        ArrayList<File> llist = listSortedFiles(f);
        // A new adapter and a horizontal layout manager are set on every resume, so the list picks
        // up files saved since the last visit.
        this.adapter = new SavedVideoAdapter(llist, getActivity());
        this.recyclerView.setAdapter(this.adapter);
        getActivity();
        // false keeps the items in normal, not reversed, order.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(horizontalLayoutManager);
    }
}
