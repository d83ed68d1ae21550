package com.xuexiang.xutil.common;

import android.os.SystemClock;

/**
 * Stand-in for XUtil's ClickUtils: "press twice to exit".
 */
public class ClickUtils {
    private static long lastPressTime;

    private ClickUtils() {
    }

    /** A first press calls onRetry; a second within intervalMillis calls onExit. */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (lastPressTime != 0 && now - lastPressTime <= intervalMillis) {
            lastPressTime = 0;
            listener.onExit();
        } else {
            lastPressTime = now;
            listener.onRetry();
        }
    }

    public interface OnClick2ExitListener {
        void onRetry();

        void onExit();
    }
}
