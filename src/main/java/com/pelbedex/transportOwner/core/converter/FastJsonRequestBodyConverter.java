/*
 * Serializes any value to a JSON request body with fastjson, using the SerializeConfig given by
 * the factory and no extra serializer features, and tags it as application/json in UTF-8. The
 * constructor is package-private, so only code in this package, such as the factory, creates it.
 */
package com.pelbedex.transportOwner.core.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private SerializeConfig serializeConfig;

    FastJsonRequestBodyConverter(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
    }

    /**
     * json类型
     */
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        // The empty feature array keeps fastjson's default output; the bytes are UTF-8, matching
        // the declared media type.
        return RequestBody.create(mediaType, JSON.toJSONBytes(value, serializeConfig, new SerializerFeature[]{}));
    }
}
