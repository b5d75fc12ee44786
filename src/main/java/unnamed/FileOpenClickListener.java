package unnamed;

import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

public class FileOpenClickListener implements View.OnClickListener {

    public final String filePath;

    public FileOpenClickListener(FileListAdapter.FileHolder holder, String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onClick(View view) {

        // The "Browser" fragment is popped first, only when it is a visible BaseBrowserFragment. Then one
        // more back-stack pop happens before the file opens.
        BaseFragment browserFragment = All_Download_Activity.fragmentManager.findFragmentByTag("Browser");
        if (browserFragment instanceof BaseBrowserFragment) {
            if (browserFragment.isVisible()) {
                browserFragment.getFragmentManager().popBackStack();
            }
        }

        All_Download_Activity.fragmentManager.popBackStack();

        // filePath is appended as is, with no encoding.
        All_Download_Activity.openUrlInBrowser("file:///" + filePath);
    }
}
