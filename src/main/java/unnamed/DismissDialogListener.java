/*
 * Dialog button handler whose click only dismisses the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaStoryActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    
	public final InstaStoryActivity activity;
	

	public DismissDialogListener(InstaStoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
