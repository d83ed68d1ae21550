package com.xuexiang.xutil.common;

/**
 * Stand-in for XUtil's StringUtils (the one member called).
 */
public class StringUtils {
    private StringUtils() {
    }

    /** Whether the text is null or has no characters. */
    public static boolean b(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
