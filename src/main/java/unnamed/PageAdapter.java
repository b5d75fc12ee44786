/*
 * Base pager adapter that leaves page count, creation, matching and removal to subclasses and
 * gives the other callbacks empty defaults. Change notifications go to one registered observer and
 * to an internal observable.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PageAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * Holds only the most recently registered observer; each registration replaces the previous
     * one.
     */
    public DataSetObserver observer;

    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup viewGroup) {
    }

    public abstract Object instantiateItem(ViewGroup viewGroup, int position);

    public abstract void destroyItem(ViewGroup  viewGroup, int position, Object object);
    public void finishUpdate(ViewGroup viewGroup) {
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state across saves and restores.
        return null;
    }

    public int getItemPosition(Object object) {
        // Because every page reports as unchanged, notifyDataSetChanged never makes the pager
        // remove or reposition pages it already holds.
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position)
        {
            return null;
        }

    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }

    public void notifyDataSetChanged() {
        synchronized (this) {
            // The observer is read and called under the lock, so a concurrent registration cannot
            // swap it mid-call; the observable is notified outside the lock.
            if (this.observer != null) {
                this.observer.onChanged();
            }
        }
        this.observable.notifyChanged();
    }

}
