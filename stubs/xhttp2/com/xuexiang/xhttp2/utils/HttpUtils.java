package com.xuexiang.xhttp2.utils;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/**
 * Stand-in for XHttp2's HttpUtils: the default charset and a check for text bodies.
 */
public final class HttpUtils {
    /** UTF-8 */
    public static final Charset a = Charset.forName("UTF-8");

    private HttpUtils() {
    }

    /** Whether a body of this type is text that can be logged. */
    public static boolean c(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("plain") || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
