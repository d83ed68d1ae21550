package com.xuexiang.xhttp2.exception;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Stand-in for XHttp2's ApiException: a failed request, with the server's message and code.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** A failure of the call itself (network, HTTP status, parsing) as an ApiException. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException("网络错误(" + ((HttpException) e).code() + ")", ((HttpException) e).code());
        }
        if (e instanceof IOException) {
            return new ApiException("网络连接失败", 5000);
        }
        e.printStackTrace();
        return new ApiException(String.valueOf(e.getMessage()), 5001);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
