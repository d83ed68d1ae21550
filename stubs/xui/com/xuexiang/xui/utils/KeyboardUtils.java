package com.xuexiang.xui.utils;

import android.view.KeyEvent;

/**
 * Stand-in for XUI's KeyboardUtils (the one member called).
 */
public class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** False for the back key, so a caller that returns it swallows back; true for other keys. */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
