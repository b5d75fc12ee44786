/*
 * Parcelable snapshot of a back-stack transaction. The transaction constructor flattens the
 * transaction's ops into one int array and copies the remaining settings. writeToParcel and the
 * Parcel constructor move the same fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    public static final Creator<BackStackState> CREATOR = new Creator<BackStackState>() {
        @Override
        public BackStackState createFromParcel(Parcel in) {
            return new BackStackState(in);
        }

        @Override
        public BackStackState[] newArray(int size) {
            return new BackStackState[size];
        }
    };
    public final boolean addToBackStack;
    public final CharSequence breadCrumbShortTitle;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbTitle;
    public final int enterAnim;
    public final int exitAnim;
    public final String name;
    /**
     * Six ints per op: command, fragment index, enterAnim, exitAnim, popEnterAnim, popExitAnim.
     * With two ops the length is 12, and the second op's command sits at index 6.
     */
    public final int[] opData;
    public final ArrayList<String> sharedElementSourceNames;
    public final ArrayList<String> sharedElementTargetNames;
    public final int transition;
    public final int transitionStyle;

    public BackStackState(FragmentTransactionHelper fragmentTransaction) {
        int numOps = fragmentTransaction.ops.size();
        // Allocated before the back-stack check; a transaction with no ops yields an empty array.
        this.opData = new int[(numOps * 6)];
        // Only a transaction marked onBackStack can be captured; any other one ends in
        // IllegalStateException.
        if (fragmentTransaction.onBackStack) {
            int pos = 0;
            for (int opNum = 0; opNum < numOps; opNum++) {
                int i;
                FragmentTransactionHelper.Op op = fragmentTransaction.ops.get(opNum);
                int[] iArr = this.opData;
                // pos and pos2 leapfrog as the write cursor, and each op advances it by exactly
                // six, so op n starts at n*6.
                int pos2 = pos + 1;
                iArr[pos] = op.command;
                iArr = this.opData;
                pos = pos2 + 1;
                if (op.fragment != null) {
                    // Only the fragment's index is stored; -1 marks an op without a fragment.
                    i = op.fragment.mIndex;
                } else {
                    i = -1;
                }
                iArr[pos2] = i;
                iArr = this.opData;
                pos2 = pos + 1;
                iArr[pos] = op.enterAnim;
                iArr = this.opData;
                pos = pos2 + 1;
                iArr[pos2] = op.exitAnim;
                iArr = this.opData;
                pos2 = pos + 1;
                iArr[pos] = op.popEnterAnim;
                pos = pos2 + 1;
                iArr[pos2] = op.popExitAnim;
            }
            this.transition = fragmentTransaction.transition;
            this.transitionStyle = fragmentTransaction.transitionStyle;
            this.name = fragmentTransaction.name;
            this.enterAnim = fragmentTransaction.enterAnim;
            this.exitAnim = fragmentTransaction.exitAnim;
            this.breadCrumbTitle = fragmentTransaction.breadCrumbTitle;
            this.breadCrumbTitleRes = fragmentTransaction.breadCrumbTitleRes;
            this.breadCrumbShortTitle = fragmentTransaction.breadCrumbShortTitle;
            // The source and target name lists are the transaction's own list objects, not copies.
            this.sharedElementSourceNames = fragmentTransaction.sharedElementSourceNames;
            this.sharedElementTargetNames = fragmentTransaction.sharedElementTargetNames;
            this.addToBackStack = fragmentTransaction.addToBackStack;
            return;
        }
        throw new IllegalStateException("Not on back stack");
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added or moved in one method must
     * be mirrored in the other, or every later value is misread.
     */
    public BackStackState(Parcel in) {
        this.opData = in.createIntArray();
        this.transition = in.readInt();
        this.transitionStyle = in.readInt();
        this.name = in.readString();
        this.enterAnim = in.readInt();
        this.exitAnim = in.readInt();
        // Both titles go through TextUtils on both sides, so the parcel carries a CharSequence
        // rather than a plain String.
        this.breadCrumbTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.breadCrumbTitleRes = in.readInt();
        this.breadCrumbShortTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.sharedElementSourceNames = in.createStringArrayList();
        this.sharedElementTargetNames = in.createStringArrayList();
        // Written as 1 or 0; any non-zero int reads back as true.
        this.addToBackStack = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.opData);
        dest.writeInt(this.transition);
        dest.writeInt(this.transitionStyle);
        dest.writeString(this.name);
        dest.writeInt(this.enterAnim);
        dest.writeInt(this.exitAnim);
        TextUtils.writeToParcel(this.breadCrumbTitle, dest, 0);
        dest.writeInt(this.breadCrumbTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitle, dest, 0);
        dest.writeStringList(this.sharedElementSourceNames);
        dest.writeStringList(this.sharedElementTargetNames);
        dest.writeInt(this.addToBackStack ? 1 : 0);
    }
}
