/*
 * OkHttp interceptor that sets a "platform: Android" header on every request and adds a "token"
 * header when TokenUtils reports one, then passes the rebuilt request down the chain.
 */
package com.pelbedex.transportOwner.core.http;

import com.pelbedex.transportOwner.utils.TokenUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // header() replaces any existing value with the same name instead of adding a second one.
        builder.header("platform","Android");

        if (TokenUtils.hasToken()){
            builder.header("token",TokenUtils.getToken());
        }

        request = builder.build();
        return chain.proceed(request);
    }
}
