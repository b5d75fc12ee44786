/*
 * Runs the page scrape on an AsyncTask. onPreExecute may swap progressDialog for one owned by the
 * listener's fragment and clears the map, doInBackground fills videos and title through
 * fetchVideos and keys each video by its url, and onPostExecute dismisses the dialog and presents
 * any videos found. Both UI steps cast listener to NavVideoFetchListener, so it must be one. A
 * failure to connect or to read the links leaves videos as an empty list, so nothing is presented.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the page at url, pulls the "progressive" JSON video list and a title out of the body text,
 * then shows a bottom sheet or hands off to BaseBrowserFragment.
 */
public class VideoFetchTask extends AsyncTask<Void, Void, Void> {

    public FetchListener listener;

    public Context context;

    /**
     * Built in the constructor from the given context, or from the activity's static instance when
     * that is null; onPostExecute dismisses whichever dialog this field holds at that point.
     */
    public ProgressDialog progressDialog;

    /**
     * Keyed by each video's url, so a repeated url keeps only the later entry.
     */
    public HashMap<String, VideoLink> videosByKey;

    public List<VideoLink> videos;

    public String url = "";
    public String title = "";

    public interface FetchListener {
    }

    public VideoFetchTask(Context context, String baseUrl, boolean checkAutomatic, FetchListener videoFetchListener) {
        this.context = context;
        this.url = baseUrl;
        listener = videoFetchListener;

        if (context == null) {
            progressDialog = new ProgressDialog(All_Download_Activity.activityInstance);
        } else {
            progressDialog = new ProgressDialog(this.context);
        }
        progressDialog.setMessage("Fetching video...");
        progressDialog.setCancelable(false);
        videosByKey = new HashMap<>();
    }

    public void fetchVideos() throws Exception {
        ArrayList<VideoLink> temp = new ArrayList<>();
        PageRequest request;
        try {
            // If connecting throws, videos is set empty and no page is read.
            request = AppUtils.connect(url);
        } catch (Exception e) {
            videos = temp;
            e.printStackTrace();
            return;
        }
        // Assumes connect returned an HttpPageRequest; a ClassCastException here leaves
        // fetchVideos and is caught in doInBackground.
        HttpPageRequest conn = (HttpPageRequest) request;
        try {
            HtmlDocument doc = conn.fetchDocument();

            String s = doc.findFirst("body", doc).describe();
            // The greedy (.*) in m spans to the last },"lang" on the line, while m2 stops at the
            // first quote-comma after a title value; . does not match line breaks, so every match
            // stays within one line.
            Matcher m = Pattern.compile("\"progressive\":(.*)\\}\\,\\\"lang\\\"").matcher(s);
            Matcher m2 = Pattern.compile("\\\"title\\\"\\:\\\"(.*?)\\\"\\,").matcher(s);
            Matcher m3 = Pattern.compile("\\\"base\\\"\\:\\\"(.*?)\\}").matcher(s);

            // without a match, group(1) below throws and the catch keeps the empty list
            if (!m.find() || !m2.find() || !m3.find()) {
                videos = temp;
            }

            String jsonLinks = m.group(1).trim();

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            // The TypeToken subclass keeps the ArrayList<VideoLink> generic type available to
            // Gson at runtime.
            Type type = new VideoListType().getType();

            // Gson returns null for empty input, such as a blank capture; the loop in
            // doInBackground then throws and its catch leaves the map empty.
            videos = (List) gson.fromJson(jsonLinks, type);

            try {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                // If m matched but m2 did not, the links are still parsed and this group call
                // throws, so the title falls back to the current time.
                sb.append(m2.group(1));
                title = sb.toString();
            } catch (Exception e) {
                // Day first, a 12-hour clock and dashes in place of colons.
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh-mm-ss");
                title = df.format(Long.valueOf(System.currentTimeMillis()));
                e.printStackTrace();
            }
        } catch (Exception e) {
            videos = temp;
            e.printStackTrace();
        }
    }

    public class VideoListType extends TypeToken<ArrayList<VideoLink>> {
    }

    @Override
    public void onPreExecute() {
        NavVideoFetchListener navVideoFragmentListener2 = (NavVideoFetchListener) listener;
        if (navVideoFragmentListener2.showSheet) {
            // With showSheet, a new dialog is shown on the fragment's activity and stored both on
            // the fragment and here, so the dismiss in onPostExecute closes it.
            navVideoFragmentListener2.fragment.progressDialog = new ProgressDialog(navVideoFragmentListener2.fragment.getActivity());
            navVideoFragmentListener2.fragment.progressDialog.setMessage("Fetching video...");
            navVideoFragmentListener2.fragment.progressDialog.setCancelable(false);
            navVideoFragmentListener2.fragment.progressDialog.show();
            progressDialog = navVideoFragmentListener2.fragment.progressDialog;
        }
        videosByKey.clear();
    }

    @Override
    public Void doInBackground(Void... params) {

        try {
            fetchVideos();
            for (VideoLink videoData : videos) {
                videosByKey.put(videoData.url, videoData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void v) {
        super.onPostExecute(v);
        progressDialog.dismiss();
        HashMap<String, VideoLink> hashMap = videosByKey;
        // With no video found, the dialog is dismissed and nothing else is shown.
        if (hashMap != null && !hashMap.isEmpty()) {
            FetchListener videoFetchListener = listener;
            HashMap<String, VideoLink> hashMap2 = videosByKey;
            String str = title;
            NavVideoFetchListener navVideoFragmentListener = (NavVideoFetchListener) videoFetchListener;
            if (hashMap2 != null && !hashMap2.isEmpty()) {
                // showSheet chooses between the bottom-sheet list and BaseBrowserFragment.handleVideosFound.
                if (navVideoFragmentListener.showSheet) {
                    navVideoFragmentListener.fragment.progressDialog.dismiss();

                    SheetPresenter downloadBottomSheetDialog = new SheetPresenter(navVideoFragmentListener.fragment.getActivity());
                    // The fragment's activity must implement AdContainer and be an Activity, since
                    // the inflater lookup below casts it again.
                    AdContainer activity = (AdContainer) navVideoFragmentListener.fragment.getActivity();
                    // Sheet rows follow the map's key order, not the order the page listed them
                    // in.
                    ArrayList arrayList = new ArrayList(hashMap2.keySet());

                    ItemSelectionListener itemSelectionListener = new ItemSelectionListener(navVideoFragmentListener, hashMap2);
                    downloadBottomSheetDialog.context = activity;
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(downloadBottomSheetDialog.context);
                    // Inflated with no root and not attached; setContentView then places it in the
                    // sheet.
                    View inflate = ((Activity) downloadBottomSheetDialog.context).getLayoutInflater().inflate(R.layout.layout_download_sheet_list, null, false);
                    bottomSheetDialog.setContentView(inflate);
                    TextView textView = (TextView) inflate.findViewById(R.id.tvTitleLayoutDownloadSheetList);
                    RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerDownloadSheetList);
                    textView.setText(str);
                    // The adapter gets the url keys, the full map and a SheetSelectionListener
                    // wrapping the presenter, this sheet and itemSelectionListener.
                    final DownloadSheetAdapter downloadBottomSheetAdapter = new DownloadSheetAdapter(downloadBottomSheetDialog.context, arrayList, "BrowserActivity", hashMap2, new SheetSelectionListener(downloadBottomSheetDialog, bottomSheetDialog, itemSelectionListener));
                    recyclerView.setLayoutManager(new LinearLayoutManager(downloadBottomSheetDialog.context));
                    recyclerView.setAdapter(downloadBottomSheetAdapter);
                    // itemSelectionListener is also handed to the dismiss listener, together with
                    // the presenter.
                    bottomSheetDialog.setOnDismissListener(new SheetDismissListener(downloadBottomSheetDialog, itemSelectionListener));
                    bottomSheetDialog.show();
                } else {
                    BaseBrowserFragment.handleVideosFound(navVideoFragmentListener.fragment);
                }
            }
        }
    }
}
