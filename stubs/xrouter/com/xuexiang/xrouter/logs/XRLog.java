package com.xuexiang.xrouter.logs;

import android.util.Log;

/**
 * Stand-in for XRouter's logger.
 */
public final class XRLog {
    private XRLog() {
    }

    public static void d(String msg) {
        Log.d("XRouter", msg);
    }
}
