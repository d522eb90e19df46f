/*
 * Fixed lookup tables of numeric values, read by index. The arrays form three groups whose row
 * counts must stay aligned: keyIds has 15 rows; alphas, paddings, colors and flags have 10 each;
 * and bgColors, insets and strokeWidths have 16 each. An index used in one array of a group is
 * expected to be valid in the others.
 */
package com.unionpay.mobile.android.resource;

import com.unionpay.mobile.android.global.DimenConfig;

public final class UIConstants {
    /**
     * Rows hold four entries, except rows 7 and 8, which hold five; the trailing slots are filled
     * with -1.
     */
    public static final int[][] keyIds = {new int[]{1018, 1019, -1, -1}, new int[]{4000, 4001, -1, -1}, new int[]{4002, 4003, -1, -1}, new int[]{1036, 1037, -1, -1}, new int[]{1007, -1, -1, 1008}, new int[]{4005, 4006, -1, -1}, new int[]{4007, 4008, -1, -1}, new int[]{1006, 1005, 1004, -1, -1}, new int[]{1006, 1005, 1004, -1, -1}, new int[]{1024, 1024, -1, -1}, new int[]{1025, 1025, -1, -1}, new int[]{4012, 4013, -1, -1}, new int[]{4014, 4015, -1, -1}, new int[]{1013, 1013, -1, -1}, new int[]{1013, 1014, 1014, -1}};
    /**
     * Each row's length matches the row with the same index in colors, so row 8 has four stops
     * where every other row has three.
     */
    public static final float[][] alphas = {new float[]{0.0f, 0.95f, 1.0f}, new float[]{0.0f, 0.95f, 1.0f}, new float[]{0.0f, 0.5f, 1.0f}, new float[]{0.0f, 0.5f, 1.0f}, new float[]{0.0f, 0.5f, 1.0f}, new float[]{0.0f, 0.5f, 1.0f}, new float[]{0.0f, 0.5f, 1.0f}, new float[]{0.0f, 0.5f, 1.0f}, new float[]{0.0f, 0.25f, 0.5f, 1.0f}, new float[]{0.0f, 0.5f, 1.0f}};
    /**
     * Only the last entry of each row is non-zero. It copies a DimenConfig value at the moment
     * this class is initialized, so later changes to those fields are not seen here.
     */
    public static final float[][] paddings = {new float[]{0.0f, 0.0f, 0.0f, DimenConfig.keyboardHeight}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.keyboardHeight}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.keyboardHeight}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.keyboardHeight}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.toolbarHeight}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.toolbarHeight}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.toolbarHeight}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.toolbarHeight}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.screenLongSide}, new float[]{0.0f, 0.0f, 0.0f, DimenConfig.headerHeight}};
    public static final int[][] colors = {new int[]{-10303937, -13655552, -9584818}, new int[]{-11881683, -14513662, -14513662}, new int[]{-12805904, -14186789, -15568442}, new int[]{-13991189, -15045681, -16033611}, new int[]{-11818241, -13067277, -14053914}, new int[]{-14582560, -13726992, -12804866}, new int[]{-854539, -1643540, -2367263}, new int[]{-2892837, -1972505, -855309}, new int[]{-10705958, -10705958, -10705958, -10705958}, new int[]{-16746013, -16751172, -16758134}};
    /**
     * Entries 0 to 3 are -1 and entries 4 to 9 are 0, one per row of the 10-row tables above.
     */
    public static final int[] flags = {-1, -1, -1, -1, 0, 0, 0, 0, 0, 0};
    public static final int[] bgColors = {-16749391, -16761484, -16749391, -16766120, -1, -16749391, -16761484, -194295, -6873052, -15568442, -16033611, -6965796, -657931, -3355444, -1, -3355444};
    public static final int[] insets = {8, 8, 4, 4, -1, 12, 12, -1, -1, -1, -1, -1, 0, 0, 0, 0};
    public static final float[] strokeWidths = {3.0f, 3.0f, 3.0f, 3.0f, 5.0f, 3.0f, 3.0f, 18.0f, 18.0f, 5.0f, 5.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f};
}
