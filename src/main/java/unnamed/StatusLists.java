package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** The list Status_Activity pages when it is not started for the status images (key other than 1). */
public class StatusLists {

    public static class Holder {
        public static ArrayList<MediaEntry> items = new ArrayList<>();
        /** The screen that shows items (ListScreen opens a row from it). */
        public Activity outer;
    }
}
