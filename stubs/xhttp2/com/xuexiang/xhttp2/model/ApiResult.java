package com.xuexiang.xhttp2.model;

/**
 * Stand-in for XHttp2's ApiResult: the envelope of a response (code, msg, data). Subclasses say
 * which code means success.
 */
public abstract class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public abstract boolean isSuccess();
}
