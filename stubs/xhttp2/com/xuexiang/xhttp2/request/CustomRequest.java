package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Stand-in for XHttp2's CustomRequest: builds Retrofit services against XHttp's base URL and
 * OkHttp client, runs their calls on RxJava's IO scheduler and hands the envelope's data, or an
 * ApiException, to the callback on the main thread. The project calls the same members under
 * several names; the others are one-line delegates.
 */
public class CustomRequest {
    private final List<Converter.Factory> converterFactories = new ArrayList<>();

    public CustomRequest addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        return this;
    }

    /** Same as {@link #addConverterFactory}. */
    public CustomRequest b(Converter.Factory factory) {
        return addConverterFactory(factory);
    }

    public <T> T create(Class<T> service) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(XHttp.getBaseUrl())
                .client(XHttp.getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        return builder.build().create(service);
    }

    /** Same as {@link #create}. */
    public <T> T E(Class<T> service) {
        return create(service);
    }

    public <T> Disposable apiCall(Observable<? extends ApiResult<T>> observable, CallBack<? super T> callBack) {
        callBack.onStart();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        callBack.onSuccess(result.getData());
                    } else {
                        callBack.onError(new ApiException(result.getMsg(), result.getCode()));
                    }
                    callBack.onCompleted();
                }, error -> {
                    callBack.onError(ApiException.handleException(error));
                    callBack.onCompleted();
                });
    }

    /** Same as {@link #apiCall}. */
    public <T> Disposable A(Observable<? extends ApiResult<T>> observable, CallBack<? super T> callBack) {
        return apiCall(observable, callBack);
    }

    /** Same as {@link #apiCall}. */
    public <T> Disposable execute(Observable<? extends ApiResult<T>> observable, CallBack<? super T> callBack) {
        return apiCall(observable, callBack);
    }

    /** Same as {@link #apiCall}. */
    public <T> Disposable request(Observable<? extends ApiResult<T>> observable, CallBack<? super T> callBack) {
        return apiCall(observable, callBack);
    }

    /** Same as {@link #apiCall}. */
    public <T> Disposable subscribe(Observable<? extends ApiResult<T>> observable, CallBack<? super T> callBack) {
        return apiCall(observable, callBack);
    }
}
