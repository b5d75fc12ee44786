/*
 * Holds one drawable resource ID as a compile-time int constant.
 */
package unnamed;

public final class DrawableIds {

    public static final int scale_with_alpha = 2130837514;
}
