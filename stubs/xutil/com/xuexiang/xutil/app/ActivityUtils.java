package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUtil's ActivityUtils (the one member called).
 */
public class ActivityUtils {
    private ActivityUtils() {
    }

    /** Starts the activity from the application context, in a new task. */
    public static void startActivity(Class<? extends Activity> cls) {
        Context context = XUtil.getContext();
        context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
