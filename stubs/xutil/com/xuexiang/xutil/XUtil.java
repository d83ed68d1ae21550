package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XUtil's XUtil: keeps the application (init) and tracks the open activities, so
 * that the app can finish them all (logout, exit).
 */
public class XUtil {
    private static Application application;
    private static final ActivityLifecycleHelper LIFECYCLE_HELPER = new ActivityLifecycleHelper();

    private XUtil() {
    }

    /** Keeps the application and starts tracking its activities. */
    public static void init(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(LIFECYCLE_HELPER);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(LIFECYCLE_HELPER);
    }

    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException("XUtil.init(application) has not been called");
        }
        return application;
    }

    /** The activity tracker. */
    public static ActivityLifecycleHelper d() {
        return LIFECYCLE_HELPER;
    }

    /** Exits the app by finishing every open activity (the process is left to the system). */
    public static void exitApp() {
        LIFECYCLE_HELPER.b();
    }

    /** Tracks the activities created and not yet destroyed. */
    public static class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();

        /** Finishes every open activity. */
        public void b() {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
