package com.xuexiang.xui.widget.slideback;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for XUI's SlideBack (swipe from the screen edge to go back). Edge gestures are a
 * device nicety that this stand-in does not detect: it only records which activities registered
 * a slide-back manager, with its settings and callback, and releases them on a(activity).
 */
public class SlideBack {
    private static final Map<Activity, Manager> REGISTERED = new WeakHashMap<>();

    private SlideBack() {
    }

    /** A manager for this activity; h() registers it. */
    public static Manager b(Activity activity) {
        return new Manager(activity);
    }

    /** Unregisters the activity's manager. */
    public static void a(Activity activity) {
        REGISTERED.remove(activity);
    }

    public static class Manager {
        private final Activity activity;
        private boolean haveScroll;
        private int edgeMode;
        private Callback callback;

        Manager(Activity activity) {
            this.activity = activity;
        }

        /** Whether the page may scroll while sliding. */
        public Manager g(boolean haveScroll) {
            this.haveScroll = haveScroll;
            return this;
        }

        /** The edge the gesture starts from (0 left, 1 right). */
        public Manager f(int edgeMode) {
            this.edgeMode = edgeMode;
            return this;
        }

        /** Called when the user slides back. */
        public Manager d(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Manager h() {
            REGISTERED.put(activity, this);
            return this;
        }
    }

    public interface Callback {
        void onSlideBack();
    }
}
