package com.xuexiang.xhttp2.subsciber.impl;

/**
 * Stand-in for XHttp2's progress loader: what a request shows while it runs.
 */
public interface IProgressLoader {
    void showLoading();

    void dismissLoading();
}
