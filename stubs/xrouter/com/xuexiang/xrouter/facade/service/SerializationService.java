package com.xuexiang.xrouter.facade.service;

import java.lang.reflect.Type;

/**
 * Stand-in for XRouter's SerializationService: turns objects to JSON and back, for the injectors.
 * The one-letter member is the name the project also calls.
 */
public interface SerializationService {
    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);

    /** Same as {@link #parseObject}. */
    <T> T d(String input, Type clazz);
}
