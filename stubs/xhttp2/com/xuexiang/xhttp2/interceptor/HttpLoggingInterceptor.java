package com.xuexiang.xhttp2.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stand-in for XHttp2's logging interceptor base: logs each request line and its response line.
 * Its one-letter hooks are the names the project's subclass overrides.
 */
public class HttpLoggingInterceptor implements Interceptor {
    private String tag;
    private final boolean debug;

    public HttpLoggingInterceptor(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
    }

    /** The request body as text. */
    protected String a(Request request) {
        try {
            Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            }
            return buffer.readUtf8();
        } catch (IOException e) {
            e(e);
            return "";
        }
    }

    /** Logs one message. */
    public void b(String message) {
        if (debug) {
            Log.i(tag, message);
        }
    }

    /** Logs the request. */
    protected void c(Request request, Connection connection) throws IOException {
        b("--> " + request.method() + ' ' + request.url());
    }

    /** Logs the response. */
    protected Response d(Response response, long tookMs) {
        b("<-- " + response.code() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        return response;
    }

    /** Reports a logging failure. */
    protected void e(Throwable e) {
        if (debug) {
            e.printStackTrace();
        }
    }

    /** Sets the log tag. */
    public HttpLoggingInterceptor f(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        c(request, chain.connection());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        return d(response, (System.nanoTime() - start) / 1000000L);
    }
}
