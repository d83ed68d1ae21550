package com.xuexiang.xui.utils;

import android.content.Context;

/**
 * Stand-in for XUI's DensityUtils (the one member called).
 */
public class DensityUtils {
    private DensityUtils() {
    }

    /** Pixels to scaled pixels (sp). */
    public static int g(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
