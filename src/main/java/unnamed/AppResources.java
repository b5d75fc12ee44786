/*
 * Central tables of drawable resource IDs for the editor's borders, filters, blends and overlays,
 * plus one heap estimate. Each table is a public static array indexed by item position. Index 0
 * holds -1 or reset_this instead of a numbered drawable. blendIds, blenderIds and blendLayerCounts
 * all have 24 entries, so one index selects matching entries in all three. borderIds and
 * borderRingIds have 17 entries each. overlayIds and overlayAltIds have 18 each. filterIds has 23.
 */
package unnamed;

import android.os.Debug;

import com.app.photovideo.photoeditor.videodownloader.R;

/**
 * The arrays are public, static and not final, so any caller can replace or edit them for the
 * whole process. Code that pairs two tables by index depends on them keeping equal lengths.
 */
public class AppResources {

    /**
     *  Resource IDs for borders
     */
    public static int[] borderIds = {-1, R.drawable.bord_1,
            R.drawable.bord_2, R.drawable.bord_3, R.drawable.bord_4,
            R.drawable.bord_5, R.drawable.bord_6, R.drawable.bord_7,
            R.drawable.bord_8, R.drawable.bord_9, R.drawable.bord_10,
            R.drawable.bord_11, R.drawable.bord_12, R.drawable.bord_14,
            R.drawable.bord_15, R.drawable.bord_16, R.drawable.bord_18};

    /**
     *  Resource IDs for border variants
     */
    public static int[] borderRingIds = {R.drawable.reset_this, R.drawable.bordr_1,
            R.drawable.bordr_2, R.drawable.bordr_3, R.drawable.bordr_4,
            R.drawable.bordr_5, R.drawable.bordr_6,
            R.drawable.bordr_7, R.drawable.bordr_8, R.drawable.bordr_9,
            R.drawable.bordr_10, R.drawable.bordr_11, R.drawable.bordr_12, R.drawable.bordr_14,
            R.drawable.bordr_15, R.drawable.bordr_16, R.drawable.bordr_18};

    /**
     *  Resource IDs for filters
     */
    public static int[] filterIds = {R.drawable.reset_this, R.drawable.filter_1,
            R.drawable.filter_2, R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5,
            R.drawable.filter_6, R.drawable.filter_7, R.drawable.filter_8, R.drawable.filter_9,
            R.drawable.filter_10, R.drawable.filter_11, R.drawable.filter_12, R.drawable.filter_13,
            R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16, R.drawable.filter_17,
            R.drawable.filter_18, R.drawable.filter_19, R.drawable.filter_20, R.drawable.filter_21,
            R.drawable.filter_22};

    /**
     *  Resource IDs for blends
     */
    public static int[] blendIds = {-1, R.drawable.blend_1,
            R.drawable.blend_2, R.drawable.blend_3, R.drawable.blend_4,
            R.drawable.blend_5, R.drawable.blend_6, R.drawable.blend_7,
            R.drawable.blend_8, R.drawable.blend_9, R.drawable.blend_10,
            R.drawable.blend_11, R.drawable.blend_14, R.drawable.blend_15,
            R.drawable.blend_16, R.drawable.blend_17, R.drawable.blend_18,
            R.drawable.blend_19, R.drawable.blend_20, R.drawable.blend_21,
            R.drawable.blend_22, R.drawable.blend_23, R.drawable.blend_24, R.drawable.blend_26};

    /**
     *  Resource IDs for blender drawables
     */
    public static int[] blenderIds = {R.drawable.reset_this, R.drawable.blender_1,
            R.drawable.blender_2, R.drawable.blender_3, R.drawable.blender_4,
            R.drawable.blender_5, R.drawable.blender_6, R.drawable.blender_7,
            R.drawable.blender_8, R.drawable.blender_9, R.drawable.blender_10,
            R.drawable.blender_11, R.drawable.blender_14, R.drawable.blender_15,
            R.drawable.blender_16, R.drawable.blender_17, R.drawable.blender_18,
            R.drawable.blender_19, R.drawable.blender_20, R.drawable.blender_21,
            R.drawable.blender_22,  R.drawable.blender_23, R.drawable.blender_24,R.drawable.blender_26};

    /**
     *  Values paired with the blend entries
     */
    public static int[] blendLayerCounts = {-1, 2, 3, 2, 2, 2,
            2, 2, 2, 2, 2, 2, 3, 3,
            3, 2, 3, 3, 3, 2, 1, 1,
            3, 2};

    /**
     *  Resource IDs for overlays
     */
    public static int[] overlayIds = {R.drawable.reset_this, R.drawable.ovrly_1,
            R.drawable.ovrly_2, R.drawable.ovrly_3, R.drawable.ovrly_4,
            R.drawable.ovrly_5, R.drawable.ovrly_6, R.drawable.ovrly_7,
            R.drawable.ovrly_8, R.drawable.ovrly_9, R.drawable.ovrly_10,
            R.drawable.ovrly_11, R.drawable.ovrly_12, R.drawable.ovrly_14,
            R.drawable.ovrly_15, R.drawable.ovrly_16, R.drawable.ovrly_18,
            R.drawable.ovrly_19};

    /**
     *  Resource IDs for overlay variants
     */
    public static int[] overlayAltIds = {R.drawable.reset_this, R.drawable.ovrlyy_1,
            R.drawable.ovrlyy_2, R.drawable.ovrlyy_3, R.drawable.ovrlyy_4,
            R.drawable.ovrlyy_5, R.drawable.ovrlyy_6, R.drawable.ovrlyy_7,
            R.drawable.ovrlyy_8, R.drawable.ovrlyy_9, R.drawable.ovrlyy_10,
            R.drawable.ovrlyy_11, R.drawable.ovrlyy_12, R.drawable.ovrlyy_14,
            R.drawable.ovrlyy_15, R.drawable.ovrlyy_16, R.drawable.ovrlyy_17,R.drawable.ovrlyy_18
            };

    /**
     * Estimates the memory still available: the maximum heap size minus the
     * used heap minus the allocated native heap.
     *
     * @return the estimated available memory in bytes.
     */
    public static double getAvailableMemory() {
        // maxMemory is the ceiling the Java heap may grow to, not what is allocated now.
        double total = Runtime.getRuntime().maxMemory();
        // Heap in use is the currently allocated heap minus its free part.
        double used = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        // The native heap is subtracted as well, so bitmap memory held outside the Java heap also
        // counts against the budget.
        double nativeHeap = Debug.getNativeHeapAllocatedSize();
        // For example, a 256 MB max, 100 MB total, 20 MB free and 50 MB native give 256 - 80 - 50
        // = 126 MB. The result can go negative when native allocations are large.
        return total - used - nativeHeap;
    }
}
