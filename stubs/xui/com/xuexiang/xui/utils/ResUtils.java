package com.xuexiang.xui.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Stand-in for XUI's ResUtils (the one member called).
 */
public class ResUtils {
    private ResUtils() {
    }

    /** Whether the current locale is written right to left. */
    public static boolean s() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
