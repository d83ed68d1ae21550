/*
 * Retrofit converter factory that turns request bodies into JSON with fastjson, using a chosen
 * SerializeConfig, and parses response bodies into the declared Java type. The constructor is
 * private, so instances come only from getDefault or create. Both converter methods return a
 * converter for every type, so when Retrofit asks this factory it never falls through to factories
 * registered after it.
 */
package com.pelbedex.transportOwner.core.converter;

import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {
    private final SerializeConfig serializeConfig;

    private FastJsonConverterFactory(SerializeConfig serializeConfig) {
        // A null config fails here with a NullPointerException carrying this message, instead of
        // failing later during serialization.
        Objects.requireNonNull(serializeConfig, "com.alibaba.fastjson.serializer.SerializeConfig is null.Forgot to add fastjson in your project?");
        this.serializeConfig = serializeConfig;
    }


    /**
     * Create an instance using the global {@link SerializeConfig} instance.
     */
    public static FastJsonConverterFactory getDefault() {
        // Uses fastjson's process-wide SerializeConfig, so serializer changes registered on it
        // apply to every default factory.
        return FastJsonConverterFactory.create(SerializeConfig.getGlobalInstance());
    }

    /**
     * Create an instance using the supplied {@link SerializeConfig}.
     */
    public static FastJsonConverterFactory create(SerializeConfig config) {
        return new FastJsonConverterFactory(config);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The type and annotations are ignored; every request converter shares this factory's
        // config.
        return new FastJsonRequestBodyConverter<>(serializeConfig);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The full Type is passed on so parameterized types such as generic lists are parsed with
        // their element types.
        return new FastJsonResponseBodyConverter<>(type);
    }
}
