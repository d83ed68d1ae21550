/*
 * Logs HTTP traffic by overriding the hooks of the library's logging interceptor. intercept does
 * nothing extra at Level.NONE; otherwise it logs the request through c, times chain.proceed and
 * logs the response through d. BASIC logs only the start and end lines, HEADERS adds headers, BODY
 * adds headers and bodies, and PARAM logs the start lines and bodies without headers, separators
 * or END lines. Every line goes through b to a java.util.logging Logger, which exists only after
 * setTag or f is called; the level starts at NONE, so setLevel is needed before anything is
 * logged.
 */
package com.pelbedex.transportOwner.core.http;

import com.xuexiang.xhttp2.utils.HttpUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

public class HttpLoggingInterceptor extends com.xuexiang.xhttp2.interceptor.HttpLoggingInterceptor implements Interceptor {
    /**
     * Only decides whether e prints stack traces.
     */
    private boolean debug = true;
    protected String tag;
    protected Logger logger;
    /**
     * Volatile so a level set from one thread is seen by threads already running intercept.
     */
    private volatile Level level = Level.NONE;

    /**
     * This class's own tag and logger fields stay null here, so b writes nothing until setTag or f
     * assigns them.
     */
    public HttpLoggingInterceptor(String tag, boolean debug) {
        super(tag,debug);
        this.debug = debug;
    }


    /**
     * This class's own level set, separate from the one in the library superclass; only this enum
     * is read by c, d and intercept.
     */
    public enum Level {
        NONE, BASIC, HEADERS, BODY, PARAM
    }

    /**
     * console 输出请求的参数
     */
    @Override
    protected String a(Request request) {
        // Writes a copy of the body into a buffer and reads it with the content type's charset,
        // falling back to HttpUtils.a when there is none. Any failure is passed to e and yields an
        // empty string.
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);

            Charset charset = HttpUtils.a;
            MediaType contentType = copy.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(HttpUtils.a);
            }
            // URL-decoding makes form-encoded bodies readable, e.g. "name=a%20b+c" is logged as
            // "name=a b c".
            return URLDecoder.decode(buffer.readString(charset), HttpUtils.a.name());
        } catch (Exception e) {
            e(e);
            return "";
        }
    }

    /**
     * log内容输出 超长内容分段输出
     *
     * @param message String
     */
    @Override
    public void b(String message) {
        if (this.tag!=null && this.tag.length()!=0){
            if (message != null && message.length() != 0) {
                // Long messages are cut into pieces of this size; e.g. a 7000-character message is
                // logged as 3072, 3072 and 856 characters.
                int maxLength = 3072;// 日志输出限制
                if (message.length() <= maxLength) {
                    this.logger.log(java.util.logging.Level.INFO, message);
                } else {
                    // 超长内容分段输出
                    while (message.length() > maxLength) {
                        String logContent = message.substring(0, maxLength);
                        message = message.substring(maxLength);
                        this.logger.log(java.util.logging.Level.INFO, logContent);
                    }
                    this.logger.log(java.util.logging.Level.INFO, message);
                }
            }
        }
    }

    @Override
    protected void c(Request request, Connection connection) throws IOException {
        if (this.level != Level.PARAM) {
            b("-------------------------------request-------------------------------");
        }
        boolean params = this.level == Level.BODY || this.level == Level.PARAM;
        boolean headers = this.level == Level.BODY || this.level == Level.HEADERS;
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        // OkHttp gives no connection to application interceptors, so the start line then reports
        // HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        try {
            // 记录req
            String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
            b(requestStartMessage);
            if (headers) {// 记录req头
                Headers headerList = request.headers();
                for (int i = 0, count = headerList.size(); i < count; i++) {
                    String name = headerList.name(i);
                    // 不在日志中输出令牌
                    String value = "token".equalsIgnoreCase(name) ? "***" : headerList.value(i);
                    b("\t" + name + ": " + value);
                }
            }
            // 记录req 内容
            if (params && hasRequestBody) {
                // When HttpUtils.c rejects the content type, a placeholder line is logged instead
                // of the body.
                if (HttpUtils.c(requestBody.contentType())) {
                    b("\tbody:" + a(request));
                }else {
                    b("\tbody: maybe [file part] , too large too print , ignored!");
                }
            }
        }catch (Exception e){
            e(e);
        } finally {
            // The finally block writes the END line even when logging the headers or body threw.
            if (this.level != Level.PARAM) {
                b("--> END " + request.method());
            }
        }
    }

    @Override
    protected Response d(Response response, long tookMs) {
        if (this.level != Level.PARAM) {
            b("-------------------------------response-------------------------------");
        }
        Response.Builder builder = response.newBuilder();
        // The rebuilt response shares the same body, so reading it below consumes the original
        // body.
        Response clone = builder.build();
        ResponseBody body = clone.body();

        boolean params = this.level == Level.BODY || this.level == Level.PARAM;
        boolean headers = this.level == Level.BODY || this.level == Level.HEADERS;
        try {
            // 记录resp
            String responseStartMessage =
                    "<-- "
                            + clone.code()
                            + ' '
                            + clone.message()
                            + ' '
                            + clone.request().url()
                            + " ("
                            + tookMs
                            + "ms）";
            b(responseStartMessage);
            if (headers) {
                b(" ");
                // 记录resp头
                Headers headerList = clone.headers();
                for (int i = 0, count = headerList.size(); i < count; i++) {
                    String name = headerList.name(i);
                    b("\t" + name + ": " + headerList.value(i));
                }
                b(" ");
            }
            // HttpHeaders.hasBody is false for responses that carry no body, such as HEAD requests
            // or 204 and 304 statuses.
            if (params && HttpHeaders.hasBody(clone)) {
                if (HttpUtils.c(body.contentType())) {
                    String respBody = body.string();
                    b("\tbody:" + respBody);
                    // The text already read is wrapped in a new body and returned on a new
                    // response, so callers can still read the content.
                    body = ResponseBody.create(body.contentType(), respBody);
                    //这样不会导致response的body为空
                    return response.newBuilder().body(body).build();
                } else {
                    b("\tbody: maybe [file part] , too large too print , ignored!");
                    if (this.level != Level.PARAM) {
                        b(" ");
                    }
                }
            }
        } catch (Exception e) {
            e(e);
        } finally {
            if (this.level != Level.PARAM) {
                b("<-- END HTTP");
            }
        }
        // Reached when the body was not read, e.g. at HEADERS or BASIC level, or when its type was
        // not printed.
        return response;
    }

    /**
     * 异常输出
     *
     * @param e Exception
     */
    @Override
    protected void e(Throwable e) {
        // Stack traces appear only when the interceptor was built with debug true.
        if (debug) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpLoggingInterceptor f(String tag) {
        return this.setTag(tag);
    }

    public HttpLoggingInterceptor setLevel(Level v) {
        // Null is rejected; NONE is the way to turn logging off.
        Objects.requireNonNull(v, "level == null. Use Level.NONE instead.");
        level = v;
        return this;
    }

    public HttpLoggingInterceptor setTag(String tag) {
        this.tag = tag;
        // Logger.getLogger returns the same named logger for the same tag, so instances with one
        // tag share output.
        logger = Logger.getLogger(tag);
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 不记录log的情况
        if (Level.NONE.equals(level)) {
            return chain.proceed(request);
        }

        Connection connection = chain.connection();
        // 记录请求的log
        c(request, connection);
        Response response;
        // 计时
        long startNs = System.nanoTime();
        // 得到res
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // A failed call is printed and logged, then rethrown unchanged so the caller sees the
            // original exception; d is not reached.
            e.printStackTrace();
            b("<-- HTTP FAILED: " + e.getMessage());
            throw e;
        }
        // 计时结束
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // 打印res log
        return d(response, tookMs);
    }
}
