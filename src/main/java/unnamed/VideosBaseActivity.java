package unnamed;

/**
 * Base of the videos screen: the app's AppCompat activity, with the up button handled by
 * handleBackPress and the fragment manager handed out for its tab pager.
 */
public class VideosBaseActivity extends BaseActivity {

    /** What the up button does; the default navigates up. */
    public boolean handleBackPress() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return handleBackPress();
    }

    public AppFragmentManager pagerFragmentManager() {
        return new AppFragmentManager(getSupportFragmentManager().base);
    }
}
