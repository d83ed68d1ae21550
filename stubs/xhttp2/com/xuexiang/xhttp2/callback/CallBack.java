package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

/**
 * Stand-in for XHttp2's request callback: start, the data on success or the error, then completion.
 */
public abstract class CallBack<T> {
    public void onStart() {
    }

    public abstract void onSuccess(T response);

    public abstract void onError(ApiException e);

    public void onCompleted() {
    }
}
