package unnamed;

/** A tab adapter over the videos screen's fragment manager. */
public abstract class BaseFragmentPagerAdapter extends BasePagerAdapter {

    public BaseFragmentPagerAdapter(AppFragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
