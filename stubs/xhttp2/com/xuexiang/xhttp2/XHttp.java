package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.CustomRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for XHttp2's entry point: the global base URL and interceptors, and the factory of
 * custom (Retrofit) requests. The one-letter member is the name the project also calls.
 */
public final class XHttp {
    private static String baseUrl;
    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static OkHttpClient client;

    private XHttp() {
    }

    /** Sets the base URL and clears the interceptors of an earlier set-up. */
    public static synchronized void init(String url) {
        baseUrl = url;
        interceptors.clear();
        client = null;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    public static CustomRequest custom() {
        return new CustomRequest();
    }

    /** Same as {@link #custom()}. */
    public static CustomRequest b() {
        return custom();
    }
}
