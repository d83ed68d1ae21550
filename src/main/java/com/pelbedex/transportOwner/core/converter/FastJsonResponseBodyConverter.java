/*
 * Reads a whole response body as text and parses it with fastjson into the Type the factory
 * recorded for the call.
 */
package com.pelbedex.transportOwner.core.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;

    FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() loads the entire body into memory and closes it, so the body cannot be read
        // again afterwards.
        String string = value.string();
        return JSON.parseObject(string, type);
    }
}
