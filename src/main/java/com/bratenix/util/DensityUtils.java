/*
 * Both conversions multiply by the display's scale and add 0.5 before truncating, which rounds
 * positive results: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
 */
package com.bratenix.util;

import android.content.Context;

/**
 * dp、sp 转换为 px
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Follows the user's font scale as well as the density.
     */
    public static int spToPx(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
