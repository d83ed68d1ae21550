package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;

/**
 * Stand-in for XHttp2's ProgressLoadingCallBack: shows the loader while the request runs.
 */
public abstract class ProgressLoadingCallBack<T> extends SimpleCallBack<T> {
    private final IProgressLoader progressLoader;

    public ProgressLoadingCallBack(IProgressLoader progressLoader) {
        this.progressLoader = progressLoader;
    }

    @Override
    public void onStart() {
        if (progressLoader != null) {
            progressLoader.showLoading();
        }
    }

    @Override
    public void onError(ApiException e) {
        onCompleted();
    }

    @Override
    public void onCompleted() {
        if (progressLoader != null) {
            progressLoader.dismissLoading();
        }
    }
}
